package com.pelmevex.app101945.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

/**
 * The older login screen's QQ, WeChat and Weibo sign-in, named by the platform's ShareSDK name;
 * handed on to LoginPresenter, as the current login page does.
 */
public class ThirdPartyLogin {

    private final LoginPresenter presenter;

    public ThirdPartyLogin(String platformName, Context context, boolean useWebAuth, Activity activity) {
        SHARE_MEDIA platform = QQ.NAME.equals(platformName) ? SHARE_MEDIA.QQ
                : SinaWeibo.NAME.equals(platformName) ? SHARE_MEDIA.SINA : SHARE_MEDIA.WEIXIN;
        presenter = new LoginPresenter(platform, context, useWebAuth, activity);
    }

    public void login() {
        presenter.login();
    }

    public void release() {
        presenter.release();
    }
}
