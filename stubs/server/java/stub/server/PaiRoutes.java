// The pai (short post) lists that the stand-in backend serves: the week's and month's hot posts
// (by likes), the newest topics and the topic ranking (by who joined), over the posts and topics
// of stubs/server/data/pai.json, dated relative to the server's start; and who liked a post or a
// thread (the likes MediaState keeps, which the posts' seeded likes join).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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
            store.media.likes("pai", ((JSONObject) item).getIntValue("id")).addAll(((JSONObject) item).getJSONArray("likes").toJavaList(Integer.class));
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
                    JSONObject user = store.user(post.getIntValue("user_id"));
                    JSONObject row = new JSONObject(true);
                    row.put("id", post.getIntValue("id"));
                    row.put("user_id", post.getIntValue("user_id"));
                    row.put("nickname", user.getString("username"));
                    row.put("avatar", user.getString("avatar"));
                    row.put("content", post.getString("content"));
                    row.put("cover", post.getString("cover"));
                    row.put("like_num", store.media.likes("pai", post.getIntValue("id")).size());
                    row.put("reply_num", post.getIntValue("reply_num"));
                    posts.add(row);
                }
            }
            posts.sort(Comparator.comparingInt((JSONObject row) -> -row.getIntValue("like_num")));
            return Store.page(posts, request.getInt("page", 1));
        });

        // api.PaiApi.getLikeList(page, side_id) and ForumApi.getLikeList(side_id, page): who liked the
        // post or thread, a module 141 row each
        server.route("pai/like-list", request -> likers(store, "pai", request));
        server.route("forum/like-list", request -> likers(store, "thread", request));

        // api.PaiApi.getNewTopics(page): newest topics first
        server.route("pai/new-topics", request -> Store.page(topics(data, Comparator.comparingLong((JSONObject t) -> -t.getLongValue("time"))), request.getInt("page", 1)));

        // api.PaiApi.getTopicRank(page): topics by how many joined them
        server.route("pai/topic-rank", request -> Store.page(topics(data, Comparator.comparingInt((JSONObject t) -> -t.getIntValue("join_num"))), request.getInt("page", 1)));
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
