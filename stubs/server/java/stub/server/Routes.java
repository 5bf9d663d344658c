// The calls of the app's API interfaces (api.*) that the stand-in backend serves.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        LinkRoutes.register(server);
        ThirdPartyRoutes.register(server);
        MediaRoutes.register(server);
        LoginRoutes.register(server);
        ChatRoutes.register(server);
        DatingRoutes.register(server);
        PaiRoutes.register(server);

        // api.SettingApi.getBaseSetting
        server.route("site/base-setting", request -> store.baseSetting);

        // api.ForumApi.getForumPlate(page, typeid, fid, tabid, sortid, cursor): the board's head
        // modules and its ext (tabs, name, sorts, thread types)
        server.route("forum/forum-plate", request -> {
            JSONObject board = store.board(request.get("fid", ""));
            if (board == null) {
                throw new BackendServer.ApiError(1, "版块不存在");
            }
            JSONObject forum = new JSONObject(true);
            forum.put("fid", board.getString("fid"));
            forum.put("name", board.getString("name"));
            forum.put("sort", board.getJSONArray("sort"));
            JSONObject type = new JSONObject(true);
            type.put("types", board.getJSONArray("types"));
            forum.put("type", type);
            JSONObject ext = new JSONObject(true);
            int tab = request.getInt("tabid", 0);
            ext.put("tab_id", tab > 0 ? tab : board.getIntValue("default_tab"));
            ext.put("tabid", tab > 0 ? tab : board.getIntValue("default_tab"));
            ext.put("tabs", board.getJSONArray("tabs"));
            ext.put("forum", forum);
            JSONObject data = new JSONObject(true);
            data.put("head", new JSONArray());
            data.put("top", new JSONArray());
            data.put("feed", new JSONArray());
            data.put("ext", ext);
            return data;
        });
    }
}
