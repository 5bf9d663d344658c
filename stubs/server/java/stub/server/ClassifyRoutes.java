// The classified-info sheet's calls (api.ClassifyApi: refresh an info, pin it at a top place) that
// the stand-in backend serves, over each info's refresh time and top place.
package stub.server;

import com.alibaba.fastjson.JSONObject;

final class ClassifyRoutes {

    private ClassifyRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // Per info id: refreshed_at, and location and position while it is pinned.
        JSONObject infos = new JSONObject(true);

        // refreshInfo(info_id): the info heads its list from now.
        server.route("classify/refresh-info", request -> {
            store.requireUser(request);
            JSONObject info = info(infos, request.get("info_id", "0"));
            info.put("refreshed_at", System.currentTimeMillis());
            return null;
        });

        // topInfo(info_id, location, position, top): pins the info at a free place (top 1) or
        // takes it from its place (top 0).
        server.route("classify/top-info", request -> {
            store.requireUser(request);
            String id = request.get("info_id", "0");
            JSONObject info = info(infos, id);
            if (request.getInt("top", 1) == 0) {
                info.remove("location");
                info.remove("position");
                return null;
            }
            int location = request.getInt("location", 1);
            int position = request.getInt("position", 0);
            for (String other : infos.keySet()) {
                JSONObject pinned = infos.getJSONObject(other);
                if (!other.equals(id) && pinned.containsKey("location")
                        && pinned.getIntValue("location") == location && pinned.getIntValue("position") == position) {
                    throw new BackendServer.ApiError(1, "该位置已被占用");
                }
            }
            info.put("location", location);
            info.put("position", position);
            return null;
        });
    }

    private static JSONObject info(JSONObject infos, String id) {
        if (!infos.containsKey(id)) {
            infos.put(id, new JSONObject(true));
        }
        return infos.getJSONObject(id);
    }
}
