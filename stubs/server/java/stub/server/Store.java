// State of the stand-in backend: the site's settings, its boards and its accounts, loaded once from
// stubs/server/data/*.json and then changed only by the calls the app makes.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static final File DATA = new File("stubs/server/data/boards.json");
    public static final File USERS = new File("stubs/server/data/users.json");

    public final JSONObject baseSetting;
    public final JSONArray boards;
    /** Accounts: user_id, username, password, phone, avatar, gender, ... */
    public final JSONArray users;
    private final Map<String, Integer> sessions = new HashMap<>();
    public final DatingState dating = new DatingState(this);
    public final PostState post = new PostState();
    public final ImState im = new ImState(this);
    public final ProfileState profile = new ProfileState(this);
    public final WalletState wallet = new WalletState();
    public final ForumState forum = new ForumState(this);
    public final ThirdPartyState thirdParty = new ThirdPartyState(this);
    public final MediaState media = new MediaState(this);
    public final LoginState login = new LoginState(this);
    public final FeedState feed = new FeedState(this);

    public Store() {
        JSONObject data = read(DATA);
        baseSetting = data.getJSONObject("base_setting");
        boards = data.getJSONArray("boards");
        users = read(USERS).getJSONArray("users");
    }

    /** Page page (from 1) of rows, ten to a page; empty past the end. */
    static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * 10);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    static JSONObject read(File file) {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data missing: " + file.getAbsolutePath(), e);
        }
    }

    /** The account with this id, or null. */
    public JSONObject user(int uid) {
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getIntValue("user_id") == uid) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The account whose field (username, phone ...) has this value, or null. */
    public JSONObject userBy(String field, String value) {
        for (int i = 0; i < users.size(); i++) {
            if (value != null && value.equals(users.getJSONObject(i).getString(field))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** Adds an account with the next free id. */
    public JSONObject addUser(String username, String password, String phone) {
        int next = 1;
        for (int i = 0; i < users.size(); i++) {
            next = Math.max(next, users.getJSONObject(i).getIntValue("user_id") + 1);
        }
        JSONObject user = new JSONObject(true);
        user.put("user_id", next);
        user.put("username", username);
        user.put("password", password);
        user.put("phone", phone);
        user.put("avatar", "");
        user.put("gender", 0);
        users.add(user);
        return user;
    }

    /** Opens a session for the account: its token is what the app sends back while signed in. */
    public String openSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getIntValue("user_id"));
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    /** The signed-in account of the call, or null. */
    public JSONObject signedIn(BackendServer.Request request) {
        return sessionUser(request.token());
    }

    /** The account of this session token, or null. */
    public JSONObject sessionUser(String token) {
        Integer uid = sessions.get(token);
        return uid == null ? null : user(uid);
    }

    /** The signed-in account of the call; refused as the backend does (ret 2005) when there is none. */
    public JSONObject requireUser(BackendServer.Request request) throws BackendServer.ApiError {
        JSONObject user = signedIn(request);
        if (user == null) {
            throw new BackendServer.ApiError(2005, "请先登录");
        }
        return user;
    }

    /** The account as the app stores it on sign-in (UserDataEntity), with the session's token. */
    public JSONObject userData(JSONObject user, String token) {
        JSONObject data = new JSONObject(true);
        data.put("user_id", user.getIntValue("user_id"));
        data.put("username", user.getString("username"));
        data.put("avatar", user.getString("avatar"));
        data.put("phone", user.getString("phone"));
        data.put("gender", user.getIntValue("gender"));
        data.put("token", token);
        data.put("im_id", String.valueOf(user.getIntValue("user_id")));
        data.put("im_password", token);
        return data;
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
