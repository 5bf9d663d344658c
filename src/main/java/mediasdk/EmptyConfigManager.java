package mediasdk;

import android.content.Context;

/** The ConfigManager of a build without the media SDK: it is never initialised. */
public class EmptyConfigManager extends ConfigManager {

    @Override
    public void init(Context context, String appId, String area, String versionName, String channel, String uid) {
    }
}
