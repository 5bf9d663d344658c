package com.pelmevex.app101945.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.MainTabActivity;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.wangjing.utilslibrary.AppStateUtils;

import im.ImConnector;

/** The login screen: shows what it was opened with. */
public class LoginActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    /** Closes the login page, opening the main tabs first when nothing is left below it. */
    public void finishActivity() {
        if (AppStateUtils.needStartMain()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    /** The configured login page style ("1": the page without a background image); "" if none. */
    public static String getLoginStyle(Context context) {
        Login login = ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
        if (login == null || login.getStyle() == null) {
            return "";
        }
        return login.getStyle();
    }

    /** After a login: checks the user's IM account and connects the IM client with it. */
    public static void getImAccount(boolean isRegister, int uid) {
        ImAccountVerifier.INSTANCE.verify();
        ImConnector.INSTANCE.connect();
    }
}
