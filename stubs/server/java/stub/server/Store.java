// State of the stand-in backend: the site's settings and its boards, loaded once from
// stubs/server/data/boards.json and then changed only by the calls the app makes.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Store {

    public static final File DATA = new File("stubs/server/data/boards.json");

    public final JSONObject baseSetting;
    public final JSONArray boards;

    public Store() {
        JSONObject data;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data missing: " + DATA.getAbsolutePath(), e);
        }
        baseSetting = data.getJSONObject("base_setting");
        boards = data.getJSONArray("boards");
    }

    /** The board with this fid, or null. */
    public JSONObject board(String fid) {
        for (int i = 0; i < boards.size(); i++) {
            JSONObject board = boards.getJSONObject(i);
            if (board.getString("fid").equals(fid)) {
                return board;
            }
        }
        return null;
    }
}
