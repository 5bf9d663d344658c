/*
 * Holds the app's build settings and derived device values as static fields that the rest of the
 * app reads directly. init copies the settings in, normalises the host into BASE_URL, composes the
 * user agent and, when AppStateUtils already has a context, fills in the screen size and storage
 * paths. Until init runs, these fields keep their null, zero or empty defaults.
 * initAfterPrivacyAgreed extends the user agent a single time, and isDebug reads a resource on
 * each call instead of a stored field.
 */
package config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.ResUtils;

import java.io.File;

/** The app's build settings, read from resources once at start (MyApplication.onCreate). */
public class AppConstants {

    public static String appNamePinyin;
    public static String appName;
    public static String paiName;
    public static String forumName;
    public static String versionName;
    public static int siteId;
    public static String versionCode;
    public static String branch;
    public static String commtid;
    public static String innerVersion;
    public static String packageName;
    /** The server base url (the host setting), ending with "/". */
    public static String BASE_URL;
    public static boolean hasFindPassword;
    public static int im;
    public static String forumKey;
    public static String uploadKey;
    public static String privateKeyLeft;
    public static String privateKeyRight;
    public static String wxAppId;
    public static int appIcon;
    public static boolean openGdt;
    /** The tab style (R.integer.style_id). */
    public static int tabStyle;
    public static String marketChannel;
    public static String buildFlavor;

    /**
     * Stays empty until init runs; initAfterPrivacyAgreed appends to it, so it relies on init
     * having run first.
     */
    public static String userAgent = "";
    public static final String USER_AGENT_SUFFIX = "QianfanApp";
    public static int screenWidth;
    public static int screenHeight;
    public static String IMAGE_SAVE_PATH = "";
    public static String VIDEO_SAVE_DIR = "";
    /** Files made only to be shared (a group's QR card), deleted when their screen closes. */
    public static String CACHE_PATH = "";
    /** Whether pages use the X5 web engine; it can't run here, so the system WebView is used. */
    public static boolean x5Enabled = false;
    /**
     * Guards initAfterPrivacyAgreed so the device details are appended at most once.
     */
    public static boolean privacyAgreed = false;

    public static class Location {
        public static class Source {
            public static final int FORUM = 1;
        }
    }

    public static void init(String appNamePinyin, String appName, String paiName, String forumName,
                            String versionName, int siteId, String versionCode, String branch,
                            String commtid, String innerVersion, String packageName, String host,
                            boolean hasFindPassword, int im, String forumKey, String uploadKey,
                            String privateKeyLeft, String privateKeyRight, String wxAppId, int appIcon,
                            boolean openGdt, int styleId, String marketChannel, String buildFlavor) {
        AppConstants.appNamePinyin = appNamePinyin;
        AppConstants.appName = appName;
        AppConstants.paiName = paiName;
        AppConstants.forumName = forumName;
        AppConstants.versionName = versionName;
        AppConstants.siteId = siteId;
        AppConstants.versionCode = versionCode;
        AppConstants.branch = branch;
        AppConstants.commtid = commtid;
        AppConstants.innerVersion = innerVersion;
        AppConstants.packageName = packageName;
        // A host ending in "/" is kept, one without gets "/" added, so BASE_URL + page never
        // doubles or drops the slash; a null host stays null.
        AppConstants.BASE_URL = host == null || host.endsWith("/") ? host : host + "/";
        AppConstants.hasFindPassword = hasFindPassword;
        AppConstants.im = im;
        AppConstants.forumKey = forumKey;
        AppConstants.uploadKey = uploadKey;
        AppConstants.privateKeyLeft = privateKeyLeft;
        AppConstants.privateKeyRight = privateKeyRight;
        AppConstants.wxAppId = wxAppId;
        AppConstants.appIcon = appIcon;
        AppConstants.openGdt = openGdt;
        AppConstants.tabStyle = styleId;
        AppConstants.marketChannel = marketChannel;
        AppConstants.buildFlavor = buildFlavor;
        // Built without the device maker or model, which are added only after privacy agreement.
        // Example: pinyin "app", version "1.2", Android 13 and site 7 give "app/1.2 (Android 13)
        // siteid/7 QianfanApp".
        userAgent = appNamePinyin + "/" + versionName + " (Android " + Build.VERSION.RELEASE + ") siteid/" + siteId
                + " " + USER_AGENT_SUFFIX;

        // With no context yet, the screen size stays 0 and the paths stay empty.
        Context context = AppStateUtils.getContext();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // getExternalFilesDir returns null when external storage is unavailable; the internal
            // files directory is then used instead.
            File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File movies = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            File base = context.getFilesDir();
            // The paths end in "/" so callers can append file names directly.
            IMAGE_SAVE_PATH = (pictures != null ? pictures : base).getAbsolutePath() + "/";
            VIDEO_SAVE_DIR = (movies != null ? movies : base).getAbsolutePath() + "/";
            // A share subfolder of the cache directory; this code only builds the path and does
            // not create the folder.
            CACHE_PATH = context.getCacheDir().getAbsolutePath() + "/share/";
        }
    }

    /** Device details go into the user agent only once the privacy policy is agreed. */
    public static void initAfterPrivacyAgreed() {
        // Later calls do nothing, so the maker and model suffix is never doubled.
        if (!privacyAgreed) {
            privacyAgreed = true;
            userAgent = userAgent + " " + Build.MANUFACTURER + "/" + Build.MODEL;
        }
    }

    public static boolean isX5Enabled() {
        return x5Enabled;
    }

    /** The debug setting (R.string.debug). */
    public static boolean isDebug() {
        // Reads through ResUtils on every call, which needs AppStateUtils to hold a context; the
        // resource may be a bool or a string.
        return ResUtils.getBoolean(R.string.debug);
    }
}
