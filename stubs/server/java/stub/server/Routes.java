// The calls of the app's API interfaces (api.*) that the stand-in backend serves.
package stub.server;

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
        FeedRoutes.register(server);
        ProfileRoutes.register(server);
        WalletRoutes.register(server);
        ForumRoutes.register(server);
        DatingRoutes.register(server);
        PaiRoutes.register(server);
        PostRoutes.register(server);
        ClassifyRoutes.register(server);

        // api.SettingApi.getBaseSetting
        server.route("site/base-setting", request -> store.baseSetting);
    }
}
