// The calls of the chat screens that the stand-in backend serves, and the start of the IM server
// (ImServer) beside it.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static route setup, hence the private constructor.
 */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ImState im = store.im;
        // server.port() reads the HTTP socket, which is already bound when created, so the IM
        // server listens one above it: HTTP 8080 gives IM 8081, including when port 0 picked a
        // free one.
        im.start(server.port() + 1);

        // api.ExpressionApi.getCollectionState(url): 1 when the user collected the picture
        server.route("expression/collection-state", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            JSONObject data = new JSONObject(true);
            // getOrDefault creates no list, so asking about a user who never added a picture
            // answers 0 and leaves the state unchanged.
            data.put("status", im.expressions.getOrDefault(uid, new ArrayList<String>()).contains(request.get("url", "")) ? 1 : 0);
            return data;
        });

        // api.ExpressionApi.addExpression(url)
        server.route("expression/add", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            String url = request.get("url", "");
            // Creates the user's list on the first add so the duplicate check and add below always
            // have a list.
            List<String> list = im.expressions.computeIfAbsent(uid, k -> new ArrayList<>());
            // An empty url or one already in the list is refused with ret 1 and leaves the list as
            // it was.
            if (url.isEmpty() || list.contains(url)) {
                throw new BackendServer.ApiError(1, url.isEmpty() ? "图片不存在" : "已经添加过了");
            }
            list.add(url);
            JSONObject data = new JSONObject(true);
            // The id is the 1-based position after adding: the third picture gets id 3.
            data.put("id", list.size());
            data.put("url", url);
            return data;
        });

        // the map SDK's place search (com.baidu.mapapi.search.poi.PoiSearch stand-in): page from 0, with the number found
        server.route("map/poi-search", request -> places(im, request));

        // api.ChatApi.getWalletMessages(last_id): ten at a time, newest first, older than last_id
        server.route("wallet/message-list", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            JSONObject data = new JSONObject(true);
            data.put("detail_url", "pelmevex://wallet");
            // The wallet is keyed by the user id as a string; a user with no entries gets null
            // here, which newestFirst turns into an empty list.
            data.put("list", page(im.wallet.getJSONArray(String.valueOf(uid)), request.getInt("last_id", 0)));
            return data;
        });

        // api.ChatApi.getClassifyNotices(page): ten a page, newest first
        server.route("classify/notice-list", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            JSONArray all = newestFirst(im.classifyNotices.getJSONArray(String.valueOf(uid)));
            return Store.page(all, request.getInt("page", 1));
        });

        // api.ChatApi.getNearby: records the caller there, then the others who were located,
        // nearest first, filtered by sex, age bracket and distance (km), ten a page
        server.route("chat/nearby", request -> {
            JSONObject me = store.requireUser(request);
            // A value that is not a number throws NumberFormatException, which the server's catch
            // turns into a 500 answer.
            double lat = Double.parseDouble(request.get("latitude", "0"));
            double lng = Double.parseDouble(request.get("longitude", "0"));
            // Stored before the scan, so the caller is always in the map, but the id check below
            // leaves them out of the result; a later call overwrites the earlier position.
            im.locations.put(me.getIntValue("user_id"), new double[]{lat, lng});
            int sex = request.getInt("sex", 0);
            int age = request.getInt("age", 0);
            int distance = request.getInt("distance", 0);
            List<JSONObject> found = new ArrayList<>();
            for (Map.Entry<Integer, double[]> entry : im.locations.entrySet()) {
                JSONObject user = store.user(entry.getKey());
                double km = km(lat, lng, entry.getValue()[0], entry.getValue()[1]);
                int years = user.getIntValue("age");
                // Bracket 0 takes anyone, 1 ages 1 to 24 (age 0 excluded), 2 ages 25 to 35
                // inclusive, and any other value ages over 35: bracket 3 with age 40 fits.
                boolean ageFits = age == 0 || (age == 1 ? years > 0 && years < 25 : age == 2 ? years >= 25 && years <= 35 : years > 35);
                // A distance of 0 means no limit; otherwise someone 12.4 km away is dropped by a
                // limit of 10.
                if (entry.getKey() == me.getIntValue("user_id") || (sex != 0 && user.getIntValue("gender") != sex) || !ageFits || (distance != 0 && km > distance)) {
                    continue;
                }
                JSONObject person = new JSONObject(true);
                person.put("uid", entry.getKey());
                person.put("username", user.getString("username"));
                person.put("avatar", user.getString("avatar"));
                person.put("gender", user.getIntValue("gender"));
                person.put("sign", user.getString("sign"));
                person.put("km", km);
                // Under one kilometre the text is whole metres, 0.4567 km giving "457m"; from one
                // kilometre up it has one decimal, 2.36 km giving "2.4km".
                person.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                found.add(person);
            }
            // List.sort is stable, so two people at the same distance keep the order in which the
            // map yielded them.
            found.sort(Comparator.comparingDouble(p -> p.getDoubleValue("km")));
            return Store.page(found, request.getInt("page", 1));
        });
    }

    /** Places within radius metres of a point, whose name or address holds the keyword, nearest first. */
    private static JSONObject places(ImState im, BackendServer.Request request) {
        double lat = Double.parseDouble(request.get("latitude", "0"));
        double lng = Double.parseDouble(request.get("longitude", "0"));
        String keyword = request.get("keyword", "");
        // The radius is in metres, 1000 by default, while km() returns kilometres, hence the
        // factor 1000 below.
        int radius = request.getInt("radius", 1000);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < im.places.size(); i++) {
            JSONObject place = im.places.getJSONObject(i);
            double metres = km(lat, lng, place.getDoubleValue("latitude"), place.getDoubleValue("longitude")) * 1000;
            // contains("") is true, so an empty keyword keeps every place inside the radius.
            if (metres <= radius && (place.getString("name").contains(keyword) || place.getString("address").contains(keyword))) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> km(lat, lng, p.getDoubleValue("latitude"), p.getDoubleValue("longitude"))));
        int size = request.getInt("size", 10);
        // Pages count from 0 here, unlike the other lists: page 2 with size 10 starts at the 21st
        // place.
        int from = request.getInt("page", 0) * size;
        JSONObject data = new JSONObject(true);
        data.put("total", found.size());
        // Both ends are clamped, so a page past the end gives an empty list while total still
        // counts every place found.
        data.put("list", new JSONArray(new ArrayList<Object>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))));
        return data;
    }

    /** Up to ten items with an id below lastId (0: from the newest), newest first. */
    private static JSONArray page(JSONArray items, int lastId) {
        JSONArray list = new JSONArray();
        for (Object item : newestFirst(items)) {
            // Keeps the first ten, newest first, with ids below lastId: ids 1 to 25 stored oldest
            // first and lastId 16 give 15 down to 6.
            if (list.size() < 10 && (lastId == 0 || ((JSONObject) item).getIntValue("id") < lastId)) {
                list.add(item);
            }
        }
        return list;
    }

    private static JSONArray newestFirst(JSONArray items) {
        JSONArray list = new JSONArray();
        // Reads back to front, so the last item appended comes first; null gives an empty list
        // because the loop starts at -1.
        for (int i = items == null ? -1 : items.size() - 1; i >= 0; i--) {
            list.add(items.get(i));
        }
        return list;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // Haversine formula on a sphere of radius 6371 km; one degree of latitude along a meridian
        // comes to about 111.2 km.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
