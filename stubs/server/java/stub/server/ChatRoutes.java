// The calls of the chat screens that the stand-in backend serves, and the start of the IM server
// (ImServer) beside it.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ImState im = store.im;
        im.start(server.port() + 1);

        // api.ExpressionApi.getCollectionState(url): 1 when the user collected the picture
        server.route("expression/collection-state", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            JSONObject data = new JSONObject(true);
            data.put("status", im.expressions.getOrDefault(uid, new ArrayList<String>()).contains(request.get("url", "")) ? 1 : 0);
            return data;
        });

        // api.ExpressionApi.addExpression(url)
        server.route("expression/add", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            String url = request.get("url", "");
            List<String> list = im.expressions.computeIfAbsent(uid, k -> new ArrayList<>());
            if (url.isEmpty() || list.contains(url)) {
                throw new BackendServer.ApiError(1, url.isEmpty() ? "图片不存在" : "已经添加过了");
            }
            list.add(url);
            JSONObject data = new JSONObject(true);
            data.put("id", list.size());
            data.put("url", url);
            return data;
        });
    }
}
