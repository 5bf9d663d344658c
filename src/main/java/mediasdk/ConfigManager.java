// Stand-in for the app's wrapper around the media (rongmedia) SDK, which cannot run here: init only records its arguments.
package mediasdk;

import android.content.Context;

public class ConfigManager {

    private static ConfigManager instance = new ConfigManager();

    private String appId;
    private String area;
    private String versionName;
    private String channel;
    private String uid;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String area, String versionName, String channel, String uid) {
        this.appId = appId;
        this.area = area;
        this.versionName = versionName;
        this.channel = channel;
        this.uid = uid;
    }

    public static ConfigManager getStatistics() {
        return instance;
    }

    public void setUserId(String uid) {
        this.uid = uid;
    }

    // The report and record calls below go to the media SDK's statistics; without the SDK they
    // are accepted and dropped.
    public void recordAction(String uid, String targetId, String content, int action, String type) {
    }

    public void recordLike(String uid, String targetId, String title, int action, String type) {
    }

    public void recordCollect(String uid, String targetId, String title, String type, boolean collected) {
    }

    public void reportView(String uid, String threadId, String postId, String title, String isEnd, String timestamp,
                           int duration, String type, String startTime, String extra1, String extra2) {
    }

    public void reportBrowse(String uid, String threadId, String title, String postId, String isEnd, String network,
                             int duration, String type, String endTime, String extra1, String extra2) {
    }
}
