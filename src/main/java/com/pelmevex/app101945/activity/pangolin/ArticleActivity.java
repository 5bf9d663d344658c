package com.pelmevex.app101945.activity.pangolin;

import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** Shows what it was opened with (extra "type": a TabType). */
public class ArticleActivity extends BaseActivity {

    public enum TabType {
        SINGLE_TAB
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
