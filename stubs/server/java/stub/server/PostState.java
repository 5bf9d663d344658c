// What the share sheet and the gift dialog do to boards and posts on the stand-in backend: the
// boards each account follows and the gifts given to threads and pai (a post's reward list).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PostState {

    private final Map<Integer, Set<String>> followedBoards = new HashMap<>();
    /** Gifts given to a post: from, to, type (1 thread, 2 pai), target, name, count, gold, date. */
    public final JSONArray gifts = new JSONArray();

    public boolean follows(JSONObject user, String fid) {
        return user != null && followedBoards.getOrDefault(user.getIntValue("user_id"), new HashSet<>()).contains(fid);
    }

    /** How many accounts follow the board. */
    public int followers(String fid) {
        int count = 0;
        for (Set<String> boards : followedBoards.values()) {
            count += boards.contains(fid) ? 1 : 0;
        }
        return count;
    }

    public void follow(int uid, String fid, boolean on) {
        Set<String> boards = followedBoards.computeIfAbsent(uid, k -> new HashSet<>());
        if (on) {
            boards.add(fid);
        } else {
            boards.remove(fid);
        }
    }

    /** A gift paid in gold for the target (type 1 a thread, 2 a pai); other targets are not kept. */
    public void gave(int from, int to, int type, int target, JSONObject gift, int count) {
        if (type != 1 && type != 2) {
            return;
        }
        JSONObject given = new JSONObject(true);
        given.put("from", from);
        given.put("to", to);
        given.put("type", type);
        given.put("target", target);
        given.put("name", gift.getString("name"));
        given.put("count", count);
        given.put("gold", gift.getLongValue("gold") * count);
        given.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        gifts.add(given);
    }
}
