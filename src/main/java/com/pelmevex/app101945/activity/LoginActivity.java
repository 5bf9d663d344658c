package com.pelmevex.app101945.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.widget.FrameLayout;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.LoginFragment;
import com.pelmevex.app101945.fragment.LoginWxFragment;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.ResUtils;

import im.ImConnector;

/**
 * The login screen: hosts the WeChat login page when the app offers WeChat (has_weixin), else the
 * account login page; the extras it is opened with are the page's arguments.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_content);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            loadRootFragment(R.id.fl_content, ResUtils.getBoolean(R.string.has_weixin)
                    ? LoginWxFragment.newInstance(args) : LoginFragment.newInstance(args));
        }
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
