package com.pelmevex.app101945.util;

import com.wangjing.utilslibrary.AppStateUtils;
import android.content.Context;


/**
 * Screen sizes, dp to px, and app strings.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getString(int resId) {
        return AppStateUtils.getContext().getString(resId);
    }

    /** A value the app stored under key (storage.SpUtil), "" when none. */
    public static String getValue(Context context, String key) {
        return storage.SpUtil.getInstance().getString(key, "");
    }

    /** Posting (type 3: replying) needs a signed-in user; otherwise the login screen opens. */
    public static boolean checkCanPost(Context context, int type) {
        if (user.UserManager.getInstance().isLogin()) {
            return true;
        }
        context.startActivity(new android.content.Intent(context, com.pelmevex.app101945.activity.LoginActivity.class));
        return false;
    }

    /**
     * Opens an ad's target: its link (url) as the app opens links; without one the thread (toType
     * 1) or the pai post (other types) that toId names.
     */
    public static void jumpTo(Context context, int toType, String toId, String title, String url, int index, String extra) {
        if (!android.text.TextUtils.isEmpty(url)) {
            UrlJumper.jump(context, url, false);
        } else if (toType == 1) {
            UrlJumper.jumpToThread(context, null, Integer.parseInt(toId), 0);
        } else {
            context.startActivity(new android.content.Intent(context, com.pelmevex.app101945.activity.Pai.PaiDetailActivity.class).putExtra("id", toId));
        }
    }

    /** Makes the folder at path (with its parents) when it is not there yet. */
    public static void prepareDir(String path) {
        java.io.File dir = new java.io.File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Tells the media store about the files in the folder at path, so galleries see their changes. */
    public static void refreshDirectory(String path) {
        java.io.File[] files = new java.io.File(path).listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        android.media.MediaScannerConnection.scanFile(com.wangjing.utilslibrary.AppStateUtils.getContext(), paths, null, null);
    }

    /** Reads a text file from the app's assets as UTF-8; empty when it can't be read. */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (java.io.Reader reader = new java.io.InputStreamReader(
                context.getAssets().open(fileName), "UTF-8")) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (java.io.IOException e) {
            return "";
        }
        return sb.toString();
    }
}
