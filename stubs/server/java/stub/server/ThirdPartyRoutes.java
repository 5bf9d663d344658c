// The third-party quick sign-in call (com.qianfanyun.base.apiservice.KtInitService) that the
// stand-in backend serves.
package stub.server;

import com.alibaba.fastjson.JSONObject;

final class ThirdPartyRoutes {

    private ThirdPartyRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // KtInitService.thirdPlatformQuickLogin(type, code): signs in the account of the code
        server.route("user/third-platform-quick-login", request -> {
            JSONObject user = store.thirdParty.takeCode(request.get("code", ""));
            if (user == null) {
                throw new BackendServer.ApiError(1, "授权已失效，请重新授权");
            }
            return store.userData(user, store.openSession(user));
        });
    }
}
