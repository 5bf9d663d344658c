// State of the boards' threads: each thread with its replies, likes and collections, seeded from
// stubs/server/data/forum.json and then changed only by the app's calls (publish, reply, like,
// collect).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ForumState {

    public static final File DATA = new File("stubs/server/data/forum.json");
    /** Threads on one page of a board tab, replies on one page of a thread. */
    public static final int PAGE_SIZE = 10;
    /** The board tabs: 1 latest, 2 digest threads only, 3 most replied and liked. */
    public static final int TAB_DIGEST = 2, TAB_HOT = 3;
    /** The sorts of the latest and digest tabs: 0 by publishing, 1 by the last reply. */
    public static final int SORT_LAST_REPLY = 1;

    private final Store store;
    public final JSONArray threads;
    /** Per board (fid): the classification kinds its threads fill in when the board sorts them. */
    public final JSONObject kinds;
    /** Order of publishing and replying. */
    private int clock;

    ForumState(Store store) {
        this.store = store;
        JSONObject data = Store.read(DATA);
        threads = data.getJSONArray("threads");
        kinds = data.getJSONObject("kinds");
        for (int i = 0; i < threads.size(); i++) {
            clock = Math.max(clock, lastActive(threads.getJSONObject(i)));
        }
    }

    /** The thread with this id, or null. */
    public JSONObject thread(int tid) {
        for (int i = 0; i < threads.size(); i++) {
            if (threads.getJSONObject(i).getIntValue("tid") == tid) {
                return threads.getJSONObject(i);
            }
        }
        return null;
    }

    /** The board's threads on a tab, of a type (0 all), in the tab's and sort's order. */
    public List<JSONObject> list(String fid, int tab, int typeId, int sortId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < threads.size(); i++) {
            JSONObject thread = threads.getJSONObject(i);
            if (thread.getString("fid").equals(fid) && (typeId == 0 || thread.getIntValue("typeid") == typeId)
                    && (tab != TAB_DIGEST || thread.getIntValue("digest") == 1)) {
                list.add(thread);
            }
        }
        Comparator<JSONObject> order;
        if (tab == TAB_HOT) {
            order = Comparator.comparingInt(t -> t.getJSONArray("replies").size() + t.getJSONArray("likes").size());
        } else if (sortId == SORT_LAST_REPLY) {
            order = Comparator.comparingInt(ForumState::lastActive);
        } else {
            order = Comparator.comparingInt(t -> t.getIntValue("time"));
        }
        list.sort(order.reversed());
        return list;
    }

    /** The threads the account published under its name (not anonymously), newest first. */
    public List<JSONObject> byAuthor(int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < threads.size(); i++) {
            JSONObject thread = threads.getJSONObject(i);
            if (thread.getIntValue("uid") == uid && thread.getIntValue("anonymous") != 1) {
                list.add(thread);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("time")).thenComparingInt(t -> t.getIntValue("tid")).reversed());
        return list;
    }

    private static int lastActive(JSONObject thread) {
        JSONArray replies = thread.getJSONArray("replies");
        return replies.isEmpty() ? thread.getIntValue("time") : replies.getJSONObject(replies.size() - 1).getIntValue("time");
    }

    /** A new thread of the account on the board; it heads the board's latest tab. */
    public JSONObject publish(JSONObject user, String fid, int typeId, String title, String content, int anonymous, JSONObject sort) {
        int tid = 0;
        for (int i = 0; i < threads.size(); i++) {
            tid = Math.max(tid, threads.getJSONObject(i).getIntValue("tid"));
        }
        JSONObject thread = new JSONObject(true);
        thread.put("tid", tid + 1);
        thread.put("fid", fid);
        thread.put("typeid", typeId);
        thread.put("uid", user.getIntValue("user_id"));
        thread.put("anonymous", anonymous);
        thread.put("sort", sort);
        thread.put("title", title);
        thread.put("content", content);
        thread.put("digest", 0);
        thread.put("time", ++clock);
        thread.put("replies", new JSONArray());
        thread.put("likes", new JSONArray());
        thread.put("collects", new JSONArray());
        threads.add(thread);
        return thread;
    }

    /** A reply of the account to the thread (pid "0") or to one of its replies. */
    public JSONObject reply(JSONObject user, JSONObject thread, String toPid, String content, int anonymous) {
        int pid = 0;
        for (int i = 0; i < threads.size(); i++) {
            JSONArray replies = threads.getJSONObject(i).getJSONArray("replies");
            for (int j = 0; j < replies.size(); j++) {
                pid = Math.max(pid, replies.getJSONObject(j).getIntValue("pid"));
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("pid", pid + 1);
        reply.put("uid", user.getIntValue("user_id"));
        reply.put("to_pid", toPid);
        reply.put("anonymous", anonymous);
        reply.put("content", content);
        reply.put("time", ++clock);
        thread.getJSONArray("replies").add(reply);
        return reply;
    }

    /**
     * The thread's replies to the post pid: "0" gives its floors (the replies to the thread itself,
     * and any whose post is not in the thread), a floor's pid the replies shown under it.
     */
    public static List<JSONObject> repliesTo(JSONObject thread, String pid) {
        JSONArray replies = thread.getJSONArray("replies");
        List<String> pids = new ArrayList<>();
        for (int i = 0; i < replies.size(); i++) {
            pids.add(replies.getJSONObject(i).getString("pid"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < replies.size(); i++) {
            String to = replies.getJSONObject(i).getString("to_pid");
            if ((pids.contains(to) ? to : "0").equals(pid)) {
                list.add(replies.getJSONObject(i));
            }
        }
        return list;
    }

    /** Adds (on) or takes (off) the account from one of the thread's lists (likes, collects). */
    public static void mark(JSONObject thread, String list, int uid, boolean on) {
        JSONArray uids = thread.getJSONArray(list);
        uids.remove((Object) uid);
        if (on) {
            uids.add(uid);
        }
    }

    public static boolean marked(JSONObject thread, String list, JSONObject user) {
        return user != null && thread.getJSONArray(list).contains(user.getIntValue("user_id"));
    }

    /** A thread's page was viewed now: it counts a hit. */
    public void viewed(JSONObject thread) {
        thread.put("hits", thread.getIntValue("hits") + 1);
        thread.put("viewed_at", System.currentTimeMillis());
    }

    /** The threads viewed within the last span milliseconds, most hits first. */
    public List<JSONObject> hot(long span) {
        List<JSONObject> hot = new ArrayList<>();
        for (int i = 0; i < threads.size(); i++) {
            JSONObject thread = threads.getJSONObject(i);
            if (thread.getLongValue("viewed_at") > System.currentTimeMillis() - span) {
                hot.add(thread);
            }
        }
        hot.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("hits")).reversed());
        return hot;
    }

    /** The name shown for the author of a thread or reply. */
    public String authorName(JSONObject post) {
        JSONObject author = store.user(post.getIntValue("uid"));
        return post.getIntValue("anonymous") == 1 || author == null ? "匿名用户" : author.getString("username");
    }
}
