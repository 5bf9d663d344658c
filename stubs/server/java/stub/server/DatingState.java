// Dating state of the stand-in backend: each user's dating profile (stubs/server/data/dating.json,
// else read from the account), who liked or passed whom and when, greetings, profile visits, chats
// opened with an unlock card, and each user's meet blacklist. VIP ("is_vip") and unlock cards
// ("chat_unlock_card") are read from the account: nothing here grants them.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DatingState {

    private final Store store;
    final JSONObject data = Store.read(new java.io.File("stubs/server/data/dating.json"));
    /** uid → (other uid → time of the choice); likes and passes apart. */
    private final Map<Integer, Map<Integer, Long>> likes = new HashMap<>();
    private final Map<Integer, Map<Integer, Long>> passes = new HashMap<>();
    /** Greetings in order: from, to, text, time. */
    final List<JSONObject> greetings = new ArrayList<>();
    /** Profile owner → (visitor → {times, last}). */
    private final Map<Integer, Map<Integer, long[]>> visits = new HashMap<>();
    private final Map<Integer, Set<Integer>> unlocked = new HashMap<>();

    DatingState(Store store) {
        this.store = store;
    }

    /** The user's dating profile as the cards and lists show it (DatingHomeHeaderEntity). */
    public JSONObject profile(JSONObject user) {
        int uid = user.getIntValue("user_id");
        JSONObject seeded = data.getJSONObject("profiles").getJSONObject(String.valueOf(uid));
        JSONObject profile = new JSONObject(true);
        profile.put("user_id", String.valueOf(uid));
        profile.put("username", name(user));
        profile.put("avatar", user.getString("avatar"));
        profile.put("gender", user.getIntValue("gender"));
        for (String key : new String[]{"age", "height", "job", "education"}) {
            profile.put(key, seeded == null ? "" : seeded.getString(key));
        }
        profile.put("is_vip", isVip(user) ? 1 : 0);
        profile.put("is_online", 0);
        profile.put("hot_tag", 0);
        return profile;
    }

    /** A profile is full once its age and height are known. */
    public boolean isFull(JSONObject user) {
        JSONObject profile = profile(user);
        return !profile.getString("age").isEmpty() && !profile.getString("height").isEmpty();
    }

    /** The dating nickname when one was set, else the account's name. */
    public String name(JSONObject user) {
        String meetName = user.getString("meet_name");
        return meetName == null || meetName.isEmpty() ? user.getString("username") : meetName;
    }

    public static boolean isVip(JSONObject user) {
        return user.getIntValue("is_vip") == 1;
    }

    public boolean likes(int uid, int other) {
        return likes.getOrDefault(uid, Map.of()).containsKey(other);
    }

    /** How many users like uid. */
    public int likedBy(int uid) {
        int count = 0;
        for (Map<Integer, Long> liked : likes.values()) {
            count += liked.containsKey(uid) ? 1 : 0;
        }
        return count;
    }

    public boolean paired(int uid, int other) {
        return likes(uid, other) && likes(other, uid);
    }

    public boolean chose(int uid, int other) {
        return likes(uid, other) || passes.getOrDefault(uid, Map.of()).containsKey(other);
    }

    /** Records uid's choice on other's card (1 like, else pass); a later choice replaces an earlier one. */
    public void choose(int uid, int other, boolean like) {
        likes.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(other);
        passes.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(other);
        (like ? likes : passes).get(uid).put(other, System.currentTimeMillis());
    }

    /** When uid liked other (or other liked uid, for "likes me"), 0 if not. */
    public long likedAt(int uid, int other) {
        return likes.getOrDefault(uid, Map.of()).getOrDefault(other, 0L);
    }

    public void unlike(int uid, int other) {
        likes.getOrDefault(uid, new HashMap<>()).remove(other);
    }

    public void visit(int owner, int visitor) {
        long[] visit = visits.computeIfAbsent(owner, k -> new LinkedHashMap<>()).computeIfAbsent(visitor, k -> new long[2]);
        visit[0]++;
        visit[1] = System.currentTimeMillis();
    }

    /** Visits of owner's profile: visitor → {times, last}. */
    public Map<Integer, long[]> visitsOf(int owner) {
        return visits.getOrDefault(owner, Map.of());
    }

    public boolean unlockedChat(int uid, int other) {
        return unlocked.getOrDefault(uid, Set.of()).contains(other);
    }

    public void unlockChat(int uid, int other) {
        unlocked.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(other);
    }

    /** The users uid blocked: the site's one blacklist (ProfileState). */
    public Set<Integer> blockedBy(int uid) {
        return store.profile.blacklistOf(uid);
    }

    /** Either user blocked the other. */
    public boolean blockedEither(int uid, int other) {
        return blockedBy(uid).contains(other) || blockedBy(other).contains(uid);
    }

    /** Greetings uid sent since the given time. */
    public int greetingsSince(int uid, long since) {
        int count = 0;
        for (JSONObject greeting : greetings) {
            if (greeting.getIntValue("from") == uid && greeting.getLongValue("time") >= since) {
                count++;
            }
        }
        return count;
    }

    /** Keeps a greeting and returns it as the chat message (QfMessage) the sender's app sends. */
    public JSONObject greet(JSONObject from, int to, String text) {
        JSONObject greeting = new JSONObject(true);
        greeting.put("from", from.getIntValue("user_id"));
        greeting.put("to", to);
        greeting.put("text", text);
        greeting.put("time", System.currentTimeMillis());
        greetings.add(greeting);
        JSONObject ext = new JSONObject(true);
        ext.put("from_uid", String.valueOf(from.getIntValue("user_id")));
        ext.put("from_nickname", name(from));
        ext.put("from_avatar", from.getString("avatar"));
        JSONObject message = new JSONObject(true);
        message.put("id", UUID.randomUUID().toString());
        message.put("chat_type", 1);
        message.put("from", String.valueOf(from.getIntValue("user_id")));
        message.put("to", String.valueOf(to));
        message.put("type", 1);
        message.put("content", text);
        message.put("time", greeting.getLongValue("time"));
        message.put("ext", ext.toJSONString());
        message.put("send_status", 1);
        message.put("status", 1);
        message.put("direct", 1);
        return message;
    }

    public JSONArray hiTexts() {
        return data.getJSONArray("hi_texts");
    }
}
