package com.pelmevex.app101945.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The login page's QQ, Weibo and WeChat buttons: each starts that platform's sign-in through
 * LoginPresenter (useWebAuth: sign in through the web page rather than the installed app).
 */
public class ThirdLoginUtil {

    public static void loginQq(Context context, Activity activity, boolean useWebAuth) {
        new LoginPresenter(SHARE_MEDIA.QQ, context, useWebAuth, activity).login();
    }

    public static void loginWeibo(Context context, Activity activity, boolean useWebAuth) {
        new LoginPresenter(SHARE_MEDIA.SINA, context, useWebAuth, activity).login();
    }

    public static void loginWechat(Context context, Activity activity, boolean useWebAuth) {
        new LoginPresenter(SHARE_MEDIA.WEIXIN, context, useWebAuth, activity).login();
    }
}
