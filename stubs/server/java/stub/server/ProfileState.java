// Profile state of the stand-in backend: each user's page (tabs, album, paid video works, privacy
// and make-friends data, seeded from stubs/server/data/profile.json; the content lists are the
// user's threads in ForumState), blacklists, remark names and
// the greetings sent and notices. Who follows whom is MediaState's.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ProfileState {

    public static final File DATA = new File("stubs/server/data/profile.json");

    private final Store store;
    private final JSONArray profiles;
    /** Notices to a user (user_id) of a type (1 pai, 2 threads): mid, from, content, title, direct, date. */
    public final JSONArray messages;
    /** uid → the uids on its blacklist. */
    private final Map<Integer, Set<Integer>> blacklists = new HashMap<>();
    /** uid → (other uid → the remark name uid gave other). */
    private final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();

    public ProfileState(Store store) {
        this.store = store;
        JSONObject data = Store.read(DATA);
        profiles = data.getJSONArray("profiles");
        messages = data.getJSONArray("messages");
    }

    /** The page of user uid; a user without one (a new account) has no tabs, album or works. */
    public JSONObject profile(int uid) {
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.getJSONObject(i).getIntValue("user_id") == uid) {
                return profiles.getJSONObject(i);
            }
        }
        JSONObject profile = new JSONObject(true);
        profile.put("user_id", uid);
        profile.put("tabs", new JSONArray());
        profile.put("home_page_privacy", JSON.parseObject("{\"user_list_who\":0,\"user_list_how_long\":0}"));
        profile.put("album", new JSONArray());
        profile.put("works", new JSONArray());
        profile.put("make_friends", new JSONObject());
        profiles.add(profile);
        return profile;
    }

    public boolean blacklisted(int uid, int other) {
        return blacklists.getOrDefault(uid, Set.of()).contains(other);
    }

    /** The uids on uid's blacklist, in the order they were put there. */
    public Set<Integer> blacklistOf(int uid) {
        return blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Puts other on (or takes them off) uid's blacklist; putting on ends the follows both ways. */
    public void blacklist(int uid, int other, boolean on) {
        Set<Integer> set = blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (on) {
            set.add(other);
            store.media.follow(uid, other, false);
            store.media.follow(other, uid, false);
        } else {
            set.remove(other);
        }
    }

    public String remark(int uid, int other) {
        return remarks.getOrDefault(uid, Map.of()).getOrDefault(other, "");
    }

    public void setRemark(int uid, int other, String remark) {
        remarks.computeIfAbsent(uid, k -> new HashMap<>()).put(other, remark);
    }
}
