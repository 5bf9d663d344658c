/*
 * Opens the server's reply management page for one reply of a thread. The page URL is built from
 * the host in resources, and the router turns it into the screen to start.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.R;

import router.QfRouter;

/**
 * Opens the reply management page of a thread (the server's forum/manage-reply page).
 */
public class ReplyJumpUtil {

    public static final String PATH = "forum/manage-reply";

    public static void jump(Context context, Integer tid, Integer replyUid, Integer pid) {
        String host = context.getString(R.string.host);
        String url = host + (host.endsWith("/") ? "" : "/") + PATH + "?tid=" + tid + "&uid=" + replyUid + "&pid=" + pid;
        Intent intent = QfRouter.getJumpIntent(context, url, null);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
