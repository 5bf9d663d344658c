// Stand-in for the app's wrapper around the CSJ (Pangolin) content SDK, which cannot run here: it only records the init call and does nothing else.
package csj;

import android.content.Context;

public class CsjContentSdk {

    private static final CsjContentSdk INSTANCE = new CsjContentSdk();

    private boolean initialized;
    private String appId;
    private String siteId;

    public static CsjContentSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean agreePrivacy, String siteId, String appName,
                     boolean debug, String settingFile, String appPinyin, int versionCode) {
        this.appId = appId;
        this.siteId = siteId;
        this.initialized = true;
    }
}
