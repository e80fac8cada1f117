package stubserver;

import com.google.gson.JsonObject;

/**
 * The app's start: the version check LaunchActivity makes.
 */
public class AppRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store();
        // message carries the newest version code, memberTypeCode the link to the update.
        server.on(StubServer.P, "getAppVersionProjectSvc", req -> {
            JsonObject app = store.obj("app");
            return Store.json("status", 200, "message", Store.text(app, "versionCode"),
                    "versionApp", Store.text(app, "versionName"), "memberTypeCode", Store.text(app, "updateLink"));
        });
    }
}
