package com.pelmevex.app101945.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** A board's details, opened from ForumListActivity's header: shows what it was opened with (fid, title). */
public class ForumDetailActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
