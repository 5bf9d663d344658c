// The pai (short post) lists that the stand-in backend serves: the week's and month's hot posts
// (by likes), the newest posts, the most active users (by posts), the newest topics and the topic
// ranking (by who joined), over the posts and topics of stubs/server/data/pai.json, dated relative
// to the server's start; a post's page; and who liked a post or a thread (the likes MediaState
// keeps, which the posts' seeded likes join; their seeded comments join MediaState's comments).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PaiRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    private PaiRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        JSONObject data = Store.read(new java.io.File("stubs/server/data/pai.json"));
        long now = System.currentTimeMillis();
        for (Object key : new String[]{"topics", "posts"}) {
            for (Object item : data.getJSONArray((String) key)) {
                ((JSONObject) item).put("time", now - ((JSONObject) item).getIntValue("days_ago") * DAY);
            }
        }
        for (Object item : data.getJSONArray("posts")) {
            JSONObject post = (JSONObject) item;
            store.media.likes("pai", post.getIntValue("id")).addAll(post.getJSONArray("likes").toJavaList(Integer.class));
            for (Object reply : post.getJSONArray("replies")) {
                store.media.reply(0, post.getIntValue("id"), 0, (JSONObject) reply, ((JSONObject) reply).getString("content"));
            }
        }

        // api.PaiApi.getHotList(page, type): type 0 the last day's posts, 1 the last week's, else the
        // last month's, most liked first
        server.route("pai/hot-list", request -> {
            int type = request.getInt("type", 1);
            long since = System.currentTimeMillis() - (type == 0 ? 1 : type == 1 ? 7 : 30) * DAY;
            List<JSONObject> posts = new ArrayList<>();
            for (Object item : data.getJSONArray("posts")) {
                JSONObject post = (JSONObject) item;
                if (post.getLongValue("time") >= since) {
                    JSONObject row = postRow(store, post);
                    row.put("cover", post.getString("cover"));
                    row.put("like_num", store.media.likes("pai", post.getIntValue("id")).size());
                    row.put("reply_num", store.media.replyCount(0, post.getIntValue("id")));
                    posts.add(row);
                }
            }
            posts.sort(Comparator.comparingInt((JSONObject row) -> -row.getIntValue("like_num")));
            return Store.page(posts, request.getInt("page", 1));
        });

        // api.PaiApi.getPaiDetail(id): a post of these lists, of the short videos or of a topic column, as its page reads it
        server.route("pai/detail", request -> {
            int id = request.getInt("id", 0);
            JSONObject viewer = store.signedIn(request);
            for (Object item : data.getJSONArray("posts")) {
                if (((JSONObject) item).getIntValue("id") == id) {
                    return detail(store, (JSONObject) item, viewer);
                }
            }
            for (Object video : store.media.tinyVideos) {
                if (((JSONObject) video).getIntValue("id") == id && ((JSONObject) video).getIntValue("target_type") != 1) {
                    return MediaRoutes.tinyVideo(store, (JSONObject) video, viewer);
                }
            }
            JSONObject post = store.feed.post(id);
            if (post != null) {
                return detail(store, post, viewer);
            }
            throw new BackendServer.ApiError(1, "该动态不存在或已被删除");
        });

        // api.PaiApi.getLikeList(page, side_id) and ForumApi.getLikeList(side_id, page): who liked the
        // post or thread, a module 141 row each
        server.route("pai/like-list", request -> likers(store, "pai", request));
        server.route("forum/like-list", request -> likers(store, "thread", request));

        // api.PaiApi.getNewTopics(page): newest topics first
        server.route("pai/new-topics", request -> Store.page(topics(data, Comparator.comparingLong((JSONObject t) -> -t.getLongValue("time"))), request.getInt("page", 1)));

        // api.PaiApi.getTopicRank(page): topics by how many joined them
        server.route("pai/topic-rank", request -> Store.page(topics(data, Comparator.comparingInt((JSONObject t) -> -t.getIntValue("join_num"))), request.getInt("page", 1)));

        // api.PaiApi.getActiveUsers(page, type): who posted most, type 1 in the last 24 hours, else ever
        server.route("pai/active-users", request -> Store.page(activeUsers(store, data, request, request.getInt("type", 0) == 1), request.getInt("page", 1)));

        // api.PaiApi.getActiveList(page, tab_id): the same ranking of all time, as module rows (type 142) of a page
        server.route("pai/active-list", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : Store.page(activeUsers(store, data, request, false), request.getInt("page", 1))) {
                rows.add(ProfileRoutes.item(142, user));
            }
            JSONObject page = new JSONObject(true);
            page.put("feed", rows);
            return page;
        });

        // api.PaiApi.getDynamicList(page, last_id): the newest posts, ten after post last_id (0: page page)
        server.route("pai/dynamic-list", request -> {
            List<JSONObject> posts = data.getJSONArray("posts").toJavaList(JSONObject.class);
            posts.sort(Comparator.comparingLong((JSONObject post) -> -post.getLongValue("time")));
            int lastId = request.getInt("last_id", 0);
            int from = posts.size();
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getIntValue("id") == lastId) {
                    from = i + 1;
                }
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject post : lastId == 0 ? Store.page(posts, request.getInt("page", 1)) : posts.subList(from, Math.min(posts.size(), from + 10))) {
                list.add(dynamic(store, post));
            }
            JSONObject page = new JSONObject(true);
            page.put("list", list);
            return page;
        });
    }

    /** The users with posts since the last day (or ever), most posts first, as PaiActiveEntity rows for the viewer. */
    private static List<JSONObject> activeUsers(Store store, JSONObject data, BackendServer.Request request, boolean lastDay) {
        JSONObject viewer = store.signedIn(request);
        long since = lastDay ? System.currentTimeMillis() - DAY : Long.MIN_VALUE;
        Map<Integer, JSONObject> users = new LinkedHashMap<>();
        for (Object item : data.getJSONArray("posts")) {
            JSONObject post = (JSONObject) item;
            if (post.getLongValue("time") < since) {
                continue;
            }
            JSONObject row = users.computeIfAbsent(post.getIntValue("user_id"), uid -> {
                JSONObject user = store.user(uid);
                JSONObject active = new JSONObject(true);
                active.put("user_id", uid);
                active.put("user_name", user.getString("username"));
                active.put("user_icon", user.getString("avatar"));
                active.put("user_gender", user.getIntValue("gender"));
                active.put("is_followed", viewer != null && store.media.follows(viewer.getIntValue("user_id"), uid) ? 1 : 0);
                active.put("img", new JSONArray());
                return active;
            });
            row.put("posts", row.getIntValue("posts") + 1);
            row.put("num_str", row.getIntValue("posts") + "条动态");
            if (post.getString("cover") != null && !post.getString("cover").isEmpty()) {
                row.getJSONArray("img").add(post.getString("cover"));
            }
        }
        List<JSONObject> rows = new ArrayList<>(users.values());
        rows.sort(Comparator.comparingInt((JSONObject row) -> -row.getIntValue("posts")));
        return rows;
    }

    /** A post's id, author and text, as the lists show a post. */
    private static JSONObject postRow(Store store, JSONObject post) {
        JSONObject user = store.user(post.getIntValue("user_id"));
        JSONObject row = new JSONObject(true);
        row.put("id", post.getIntValue("id"));
        row.put("user_id", post.getIntValue("user_id"));
        row.put("nickname", user.getString("username"));
        row.put("avatar", user.getString("avatar"));
        row.put("content", post.getString("content"));
        return row;
    }

    /** A post as its page reads it (PaiNewDetailEntity): author, text, cover picture, likes (and the viewer's) and comments. */
    private static JSONObject detail(Store store, JSONObject post, JSONObject viewer) {
        int id = post.getIntValue("id");
        JSONObject author = MediaRoutes.author(store.user(post.getIntValue("user_id")));
        JSONArray attaches = new JSONArray();
        if (post.getString("cover") != null && !post.getString("cover").isEmpty()) {
            JSONObject picture = new JSONObject(true);
            picture.put("url", post.getString("cover"));
            attaches.add(picture);
        }
        java.util.Set<Integer> likes = store.media.likes("pai", id);
        JSONObject entity = new JSONObject(true);
        entity.put("target_id", id);
        entity.put("target_type", 2);
        entity.put("status", 1);
        entity.put("content", post.getString("content"));
        entity.put("author", author);
        entity.put("attaches", attaches);
        entity.put("like_num", likes.size());
        entity.put("is_liked", viewer != null && likes.contains(viewer.getIntValue("user_id")) ? 1 : 0);
        entity.put("reply_num", store.media.replyCount(0, id));
        return entity;
    }

    /** A post as the newest posts' list shows it (InfoFlowPaiEntity), with its latest comments. */
    private static JSONObject dynamic(Store store, JSONObject post) {
        JSONObject row = postRow(store, post);
        row.put("image", post.getString("cover"));
        JSONArray replies = new JSONArray();
        for (Object item : store.media.replies(0, post.getIntValue("id"))) {
            JSONObject reply = new JSONObject(true);
            reply.put("id", ((JSONObject) item).getIntValue("id"));
            reply.put("user_id", ((JSONObject) item).getIntValue("user_id"));
            reply.put("nickname", store.user(((JSONObject) item).getIntValue("user_id")).getString("username"));
            reply.put("content", ((JSONObject) item).getString("content"));
            replies.add(reply);
        }
        row.put("replies", replies);
        row.put("reply_num", store.media.replyCount(0, post.getIntValue("id")));
        return row;
    }

    private static JSONObject likers(Store store, String kind, BackendServer.Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (int uid : store.media.likes(kind, request.getInt("side_id", 0))) {
            JSONObject user = store.user(uid);
            JSONObject liker = new JSONObject(true);
            liker.put("user_id", uid);
            liker.put("username", user.getString("username"));
            liker.put("avatar", user.getString("avatar"));
            liker.put("direct", "pelmevex://profile?uid=" + uid);
            rows.add(ProfileRoutes.item(141, liker));
        }
        JSONObject page = new JSONObject(true);
        page.put("feed", Store.page(rows, request.getInt("page", 1)));
        return page;
    }

    private static List<JSONObject> topics(JSONObject data, Comparator<JSONObject> order) {
        List<JSONObject> topics = new ArrayList<>();
        for (Object item : data.getJSONArray("topics")) {
            JSONObject topic = (JSONObject) ((JSONObject) item).clone();
            topics.add(topic);
        }
        topics.sort(order);
        return topics;
    }
}
