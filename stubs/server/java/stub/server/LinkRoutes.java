// The calls that the app's link handlers (app.route2) make to the stand-in backend.
package stub.server;

import com.alibaba.fastjson.JSONObject;

final class LinkRoutes {

    private LinkRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // api.UserApi.getFaceAuthResult (FaceAuthUrlHandler): the signed-in account's face
        // authentication status, kept on the account as "face_auth_status"; -1 while it has
        // submitted nothing, 1 once passed, any other value while it is being checked.
        server.route("user/face-auth-result", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject data = new JSONObject(true);
            data.put("status", user.containsKey("face_auth_status") ? user.getIntValue("face_auth_status") : -1);
            return data;
        });
    }
}
