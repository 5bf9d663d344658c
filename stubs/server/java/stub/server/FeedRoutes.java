// The feed calls of the app (channels, their forum and topic columns, tribes, the discover page)
// that the stand-in backend serves from FeedState.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Registers the channel, column, tribe and discover routes, all answered from the content
 * FeedState loads. Only my-tribe looks up the signed-in account. Module lists are paged by
 * FeedState.page from a numeric cursor. A forum column instead pages its board's threads through
 * ForumRoutes, and a topic column fills in each post's reply count from the media state.
 */
final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(BackendServer server) {
        FeedState feed = server.store.feed;

        // api.ModuleApi.getChannelData(cid, channel_id): the channel's modules, title and column tabs
        server.route("channel/channel-data", request -> {
            JSONObject channel = feed.channel(request.get("cid", ""), request.getInt("channel_id", 0));
            if (channel == null) {
                throw new BackendServer.ApiError(1, "频道不存在");
            }
            JSONObject data = FeedState.page(new JSONArray(), "0");
            data.put("head", feed.modules(channel.getJSONArray("head")));
            JSONArray tabs = new JSONArray();
            for (Object tabId : channel.getJSONArray("tabs")) {
                JSONObject column = feed.column((Integer) tabId, "forum");
                column = column == null ? feed.column((Integer) tabId, "topic") : column;
                JSONObject tab = new JSONObject(true);
                tab.put("tab_id", tabId);
                tab.put("tab_name", column.getString("tab_name"));
                tab.put("type", column.getString("type"));
                tabs.add(tab);
            }
            JSONObject ext = new JSONObject(true);
            ext.put("title", channel.getString("title"));
            ext.put("tabs", tabs);
            data.put("ext", ext);
            return data;
        });

        // api.ForumApi.getForumData / api.ApiService.getTopicData: a page of a column, its header in ext
        server.route("channel/forum-column", request -> column(server.store, request, "forum", "forumInfo"));
        server.route("channel/topic-column", request -> column(server.store, request, "topic", "topic"));

        // api.ModuleApi.getTribeTabData: a page of a tribe's tab (tab 0: its first), the tabs in ext
        server.route("module/tribe-tab-data", request -> {
            JSONObject tribe = feed.tribe(request.getInt("tribe_id", 0));
            if (tribe == null) {
                throw new BackendServer.ApiError(1, "支部不存在");
            }
            JSONArray tabs = tribe.getJSONArray("tabs");
            JSONObject tab = tabs.getJSONObject(0);
            for (Object value : tabs) {
                if (((JSONObject) value).getIntValue("tab_id") == request.getInt("tab_id", 0)) {
                    tab = (JSONObject) value;
                }
            }
            JSONObject data = FeedState.page(feed.modules(tab.getJSONArray("modules")), request.get("cursor", "0"));
            JSONArray names = new JSONArray();
            for (Object value : tabs) {
                JSONObject name = new JSONObject(true);
                name.put("tab_id", ((JSONObject) value).getIntValue("tab_id"));
                name.put("tab_name", ((JSONObject) value).getString("tab_name"));
                names.add(name);
            }
            JSONObject ext = new JSONObject(true);
            ext.put("tab_id", tab.getIntValue("tab_id"));
            ext.put("tabs", names);
            data.put("ext", ext);
            return data;
        });

        // api.ModuleApi.getMyTribe: the signed-in account's tribe, or an alert without one
        server.route("module/my-tribe", request -> {
            JSONObject tribe = feed.tribeOf(server.store.requireUser(request).getIntValue("user_id"));
            JSONObject data = new JSONObject(true);
            data.put("tribe_id", tribe == null ? 0 : tribe.getIntValue("id"));
            data.put("alert_obj", tribe == null ? feed.noTribeAlert() : null);
            return data;
        });

        // api.ModuleApi.getTribeList: the tribes ranked by score
        server.route("module/tribe-list", request -> {
            JSONArray list = new JSONArray();
            for (Object value : feed.tribes()) {
                JSONObject tribe = (JSONObject) value;
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"name", "score", "unit", "badge", "cover"}) {
                    row.put(key, tribe.getString(key));
                }
                row.put("direct", "pelmevex://tribe?tid=" + tribe.getIntValue("id"));
                list.add(row);
            }
            list.sort((a, b) -> Double.compare(((JSONObject) b).getDoubleValue("score"), ((JSONObject) a).getDoubleValue("score")));
            for (int i = 0; i < list.size(); i++) {
                list.getJSONObject(i).put("index", i + 1);
            }
            JSONObject data = new JSONObject(true);
            data.put("title", "支部排行");
            data.put("list", list);
            return data;
        });

        // api.ModuleApi.request: the discover page's modules
        server.route("module/request", request -> {
            JSONObject data = FeedState.page(new JSONArray(), "0");
            data.put("head", feed.discover());
            return data;
        });
    }

    /**
     * A page of the forum or topic column tab_id, with the column's header in ext: a forum column
     * pages its board's threads as the board's first tab does.
     */
    private static JSONObject column(Store store, BackendServer.Request request, String type, String header)
            throws BackendServer.ApiError {
        JSONObject column = store.feed.column(request.getInt("tab_id", 0), type);
        if (column == null) {
            throw new BackendServer.ApiError(1, "栏目不存在");
        }
        JSONObject data;
        if ("forum".equals(type)) {
            JSONObject board = ForumRoutes.board(store, column.getJSONObject("forum").getString("fid"));
            data = ForumRoutes.threadPage(store.forum, store.forum.list(board.getString("fid"), board.getIntValue("default_tab"), 0, 0),
                    request.get("cursor", "0"));
        } else {
            data = FeedState.page(store.feed.columnFeed(column.getIntValue("tab_id")), request.get("cursor", "0"));
            for (Object item : data.getJSONArray("feed")) {
                JSONObject post = ((JSONObject) item).getJSONObject("data");
                post.put("reply_num", String.valueOf(store.media.replyCount(0, post.getIntValue("id"))));
            }
        }
        JSONObject ext = new JSONObject(true);
        ext.put(header, column.getJSONObject(type));
        data.put("ext", ext);
        return data;
    }
}
