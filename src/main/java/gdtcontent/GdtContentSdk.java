// Stand-in for the app's wrapper around the GDT (Tencent) content SDK, which cannot run here: it only records the init call and does nothing else.
package gdtcontent;

import android.content.Context;

public class GdtContentSdk {

    private static final GdtContentSdk INSTANCE = new GdtContentSdk();

    private boolean initialized;
    private String appId;
    private String siteId;

    public static GdtContentSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean agreePrivacy, String siteId, String appName,
                     boolean debug, String settingFile, String appPinyin, int versionCode) {
        this.appId = appId;
        this.siteId = siteId;
        this.initialized = true;
    }
}
