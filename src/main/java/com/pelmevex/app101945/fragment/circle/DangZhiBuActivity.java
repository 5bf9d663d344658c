/*
 * Hosts one DangZhiBuFragment in fl_container. The launching link decides which one: a tid query
 * parameter selects newInstanceWithId, otherwise newInstance is used.
 */
package com.pelmevex.app101945.fragment.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtils;

public class DangZhiBuActivity extends BaseActivity {

    public DangZhiBuFragment fragment;
    public int tid = -1;

    @Override
    public void init(Bundle bundle) {
        this.setContentView(R.layout.activity_dang_zhi_bu);
        setSlideBack();
        Uri mData = getIntent().getData();
        if (mData != null) {
            // An absent or empty tid falls back to the fragment without an id. A non-numeric tid
            // makes Integer.valueOf throw NumberFormatException.
            if (StringUtils.isEmpty(mData.getQueryParameter("tid"))) {
                fragment = DangZhiBuFragment.newInstance(false);
            } else {
                tid = Integer.valueOf(mData.getQueryParameter("tid"));
                fragment = DangZhiBuFragment.newInstanceWithId(tid, false);
            }
        }
        loadRootFragment(R.id.fl_container, fragment);

    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Runs when the activity is reused for another intent and repeats the choice made in init. If
     * the new link has no tid, the field tid keeps its earlier value.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri mData = intent.getData();
        if (mData != null) {
            if (StringUtils.isEmpty(mData.getQueryParameter("tid"))) {
                fragment = DangZhiBuFragment.newInstance(false);
            } else {
                tid = Integer.valueOf(mData.getQueryParameter("tid"));
                fragment = DangZhiBuFragment.newInstanceWithId(tid, false);
            }
        }
        loadRootFragment(R.id.fl_container, fragment);
    }


}
