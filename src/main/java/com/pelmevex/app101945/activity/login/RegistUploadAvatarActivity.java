package com.pelmevex.app101945.activity.login;

import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** The sign-up step after the account is made: shows the avatar, gender and type it was opened with. */
public class RegistUploadAvatarActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
