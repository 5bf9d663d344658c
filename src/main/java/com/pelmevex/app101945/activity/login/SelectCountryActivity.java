/*
 * An activity with an empty theme hook whose init hands the whole screen to PlainScreen.show; it
 * keeps no state of its own.
 */
package com.pelmevex.app101945.activity.login;

import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** Shows what it was opened with. */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
