// Media state of the stand-in backend: who follows whom, the paid videos with their likes and
// comments, the short videos of the pager, the likes of pai posts and threads, the lives of
// streamers, the comments on other posts, and the pictures it hosts (files/<name>), seeded from stubs/server/data/media.json
// and the pictures of stubs/server/data/files.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MediaState {

    public static final File DATA = new File("stubs/server/data/media.json");
    /** The pictures it hosts from the start (the users' albums). */
    public static final File FILES = new File("stubs/server/data/files");

    private final Store store;
    /** uid → the uids it follows. */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** Paid videos: id, title, description, url, view_num, author, replies, likes (uids). */
    public final JSONArray videos;
    /** Short videos of the pager: id, target_type (1 thread, 2 pai), author, content, tags, size, urls. */
    public final JSONArray tinyVideos;
    /** Likes of pai posts ("pai:id") and threads ("thread:tid"): the uids that like them. */
    private final Map<String, Set<Integer>> likes = new HashMap<>();
    /** Lives not ended yet, by streamer uid: start (ms), audio_only, looks, bullets and gifts (with their play_time). */
    public final Map<Integer, JSONObject> lives = new HashMap<>();
    /** The last ended live of each streamer, kept as its replay. */
    public final Map<Integer, JSONObject> replays = new HashMap<>();
    /** How many lives each streamer has opened. */
    public final Map<Integer, Integer> liveCounts = new HashMap<>();
    /** Comments on other posts, by "type:target id". */
    private final Map<String, JSONArray> replies = new HashMap<>();
    /** Pictures served at files/<name>. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextReplyId = 100;
    private int nextLiveMessageId = 1;

    public MediaState(Store store) {
        this.store = store;
        JSONObject data = Store.read(DATA);
        videos = data.getJSONArray("videos");
        tinyVideos = data.getJSONArray("tiny_videos");
        for (File file : FILES.listFiles()) {
            try {
                files.put(file.getName(), Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in data missing: " + file.getAbsolutePath(), e);
            }
        }
        for (int i = 0; i < tinyVideos.size(); i++) {
            JSONObject video = tinyVideos.getJSONObject(i);
            if (video.getIntValue("target_type") != 1) {
                likes("pai", video.getIntValue("id")).addAll(video.getJSONArray("likes").toJavaList(Integer.class));
            }
        }
    }

    public boolean follows(int uid, int other) {
        return follows.getOrDefault(uid, Set.of()).contains(other);
    }

    /** How many users uid follows. */
    public int followCount(int uid) {
        return follows.getOrDefault(uid, Set.of()).size();
    }

    /** How many users follow uid (its fans). */
    public int fanCount(int uid) {
        int count = 0;
        for (Set<Integer> set : follows.values()) {
            if (set.contains(uid)) {
                count++;
            }
        }
        return count;
    }

    public void follow(int uid, int other, boolean on) {
        Set<Integer> set = follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (on) {
            set.add(other);
        } else {
            set.remove(other);
        }
    }

    public int nextLiveMessageId() {
        return nextLiveMessageId++;
    }

    /** Opens a live for streamer uid. */
    public JSONObject openLive(int uid, int audioOnly) {
        JSONObject live = new JSONObject(true);
        live.put("start", System.currentTimeMillis());
        live.put("audio_only", audioOnly);
        live.put("looks", 0);
        live.put("bullets", new JSONArray());
        live.put("gifts", new JSONArray());
        lives.put(uid, live);
        liveCounts.merge(uid, 1, Integer::sum);
        return live;
    }

    /**
     * The uids that like pai post or thread id (kind "pai" or "thread"). A thread's likes are the
     * forum's (ForumState, liked through forum/thumbs-up): for a thread this is a copy to read.
     */
    public Set<Integer> likes(String kind, int id) {
        if ("thread".equals(kind)) {
            JSONObject thread = store.forum.thread(id);
            return thread == null ? new LinkedHashSet<>() : new LinkedHashSet<>(thread.getJSONArray("likes").toJavaList(Integer.class));
        }
        return likes.computeIfAbsent(kind + ":" + id, k -> new LinkedHashSet<>());
    }

    public JSONObject video(int id) {
        for (int i = 0; i < videos.size(); i++) {
            if (videos.getJSONObject(i).getIntValue("id") == id) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The top-level comments of a post: a video's own list for type 1, else kept here (a pai post's
     * comments are one list, whether sent from its page and the short videos, type 0, or from the
     * newest posts' reply box, type 2).
     */
    public JSONArray replies(int type, int target) {
        JSONObject video = type == 1 ? video(target) : null;
        if (video != null) {
            return video.getJSONArray("replies");
        }
        return replies.computeIfAbsent((type == 2 ? 0 : type) + ":" + target, k -> new JSONArray());
    }

    /** Adds a comment (replyId 0) or a reply to one of the post's comments; null when that comment is gone. */
    public JSONObject reply(int type, int target, int replyId, JSONObject user, String content) {
        JSONObject reply = new JSONObject(true);
        reply.put("id", nextReplyId++);
        reply.put("user_id", user.getIntValue("user_id"));
        reply.put("content", content);
        reply.put("items", new JSONArray());
        JSONArray list = replies(type, target);
        if (replyId == 0) {
            list.add(0, reply);
            return reply;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") == replyId) {
                list.getJSONObject(i).getJSONArray("items").add(reply);
                return reply;
            }
        }
        return null;
    }

    /** A comment as the app reads it (PaiReplyEntity). */
    public JSONObject replyEntity(JSONObject reply) {
        JSONObject entity = new JSONObject(true);
        entity.put("id", reply.getIntValue("id"));
        entity.put("content", reply.getString("content"));
        JSONObject author = store.user(reply.getIntValue("user_id"));
        entity.put("username", author == null ? "" : author.getString("username"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < reply.getJSONArray("items").size(); i++) {
            items.add(replyEntity(reply.getJSONArray("items").getJSONObject(i)));
        }
        entity.put("items", items);
        entity.put("reply_num", String.valueOf(items.size()));
        return entity;
    }

    /** All comments of a post, replies to comments included. */
    public int replyCount(int type, int target) {
        JSONArray list = replies(type, target);
        int count = list.size();
        for (int i = 0; i < list.size(); i++) {
            count += list.getJSONObject(i).getJSONArray("items").size();
        }
        return count;
    }
}
