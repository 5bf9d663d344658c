package com.pelmevex.app101945.activity.video;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.FixedViewPager;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * The video viewer whose views ViewVideoActivity_ViewBinding binds. Nothing in the tree opens it
 * or hands it videos, so it binds its views and back closes it.
 */
public class ViewVideoActivity extends BaseActivity {

    RelativeLayout rlFinish;
    TextView tvPosition;
    Button btnCommit;
    Toolbar toolbar;
    FixedViewPager viewPager;
    TextView tvEdit;
    RelativeLayout rlBottom;
    TextView tvReasonTitle;
    TextView tvReasonDetail;
    TextView tvEditRight;

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_video);
        ButterKnife.bind(this);
        rlFinish.setOnClickListener(v -> finish());
    }
}
