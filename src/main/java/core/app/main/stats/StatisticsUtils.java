package core.app.main.stats;

import java.util.HashSet;

import storage.SpUtil;

/** The info-flow items this device has read (their titles show as read). */
public class StatisticsUtils {

    private static final String KEY = "info_flow_read";

    public static void addReadRecord(String id) {
        HashSet<String> read = new HashSet<>(SpUtil.getInstance().getStringSet(KEY, new HashSet<String>()));
        read.add(id);
        SpUtil.getInstance().putStringSet(KEY, read);
    }

    public static boolean isRead(String id) {
        return SpUtil.getInstance().getStringSet(KEY, new HashSet<String>()).contains(id);
    }
}
