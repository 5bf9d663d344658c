package com.pelmevex.app101945.util;

import com.wangjing.utilslibrary.AppStateUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.Forum.PostActivity;
import com.qianfanyun.base.util.DeviceIdUtil;

import app.route.UrlRouter;
import user.UserManager;

/**
 * Opens in-app and outside links. A link is resolved to an Intent by app.route.UrlRouter (by
 * scheme, and for the app's own scheme by host through fallback.UrlRouter) and then started.
 */
public class UrlJumper {

    /**
     * The Intent that the link resolves to, or null when nothing opens it (or the handler did
     * the work itself, e.g. showed login).
     */
    public static Intent getJumpIntent(Context context, String url, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            return null;
        }
        return UrlRouter.INSTANCE.route(context, url, bundle);
    }

    /**
     * Resolves and starts the link. Returns 1 when a screen was started, 0 otherwise.
     */
    public static int jumpUrl(Context context, String url, Boolean showToast) {
        Intent intent = getJumpIntent(context, url, null);
        if (intent == null) {
            if (showToast != null && showToast && TextUtils.isEmpty(url)) {
                Toast.makeText(context, "链接地址为空", Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 1;
    }

    public static void jump(Context context, String url, boolean showToast) {
        jumpUrl(context, url, showToast);
    }

    public static void open(Context context, String url, boolean showToast) {
        jumpUrl(context, url, showToast);
    }

    public static void openUrl(Context context, String url, boolean showToast) {
        jumpUrl(context, url, showToast);
    }

    public static void jumpByUrl(Context context, String url, boolean showToast) {
        jumpUrl(context, url, showToast);
    }

    /**
     * Like jump, with extras handed to the opened screen.
     */
    public static void jumpToUrl(Context context, String url, Bundle bundle) {
        Intent intent = getJumpIntent(context, url, bundle);
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens a chat. chatType 2 is a group chat (hxid is the group), otherwise a chat with the
     * user {@code from}.
     */
    public static void jumpToChat(Context context, int chatType, String from, String hxid, String pic, int fromType, String name) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("uid", "" + from);
        intent.putExtra("im_id", hxid);
        intent.putExtra("nickname", name);
        intent.putExtra("headimagename", pic);
        intent.putExtra("fromType", fromType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a post: by its link when there is one, otherwise by thread id, at floor index.
     */
    public static void jumpToThread(Context context, String url, int threadID, int index) {
        if (!TextUtils.isEmpty(url) && jumpUrl(context, url, false) == 1) {
            return;
        }
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("tid", "" + threadID);
        intent.putExtra("point", index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int getUid() {
        return UserManager.getInstance().isLogin() ? UserManager.getInstance().getUid() : 0;
    }

    public static String getChannel() {
        return FlavorInfo.getMarketChannel();
    }

    /**
     * Seconds since 1970.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getDeviceId() {
        return DeviceIdUtil.INSTANCE.getDeviceId();
    }

    /**
     * 0 no network, 1 wifi, 2 mobile, 3 other.
     */
    public static int getNetworkState() {
        Context context = AppStateUtils.getContext();
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }
}
