package com.pelmevex.app101945.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/** Shows what it was opened with. */
public class HomeSpecialTopicActivity extends BaseActivity {

    /** Set by MyApplication when a full-screen start ad is due while this screen is on top. */
    public static boolean needShowFullAd = false;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
