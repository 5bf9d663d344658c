package com.pelmevex.app101945.activity.login;

import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** Carrier one-tap sign-up (an SDK that is not here; AccountNavigator.canOneClickRegister says no): shows what it was opened with. */
public class OneClickRegisterActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
