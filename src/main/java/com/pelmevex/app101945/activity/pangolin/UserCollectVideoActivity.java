/*
 * Shows the user's collected videos. init binds the toolbar views, turns off the action bar title
 * and adds the collect fragment from VideoManager once. The close button finishes the activity.
 */
package com.pelmevex.app101945.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;

import video.VideoManager;

/**
 * 用户收藏视频短视频快视频中的收藏界面
 */
public class UserCollectVideoActivity extends BaseActivity {

    @Override
    public void setAppTheme() {

    }
    public String fragmentTag = "UserCollectVideoActivity";
    @BindView(R.id.tool_bar_collect_video)
    Toolbar toolbar;
    @BindView(R.id.finish_collect_video)
    RelativeLayout rl_finish;
    @BindView(R.id.title_collect_video)
    TextView titleTv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usercollectvideo);
        ButterKnife.bind(this);
        this.setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Adds the fragment only if none with the favouriteVide tag exists. When the activity is
        // recreated and the fragment manager restores the earlier one, this stops a second copy
        // being stacked in layout2. The fragment is added with that same tag so this lookup can
        // find it next time.
        if (getSupportFragmentManager().findFragmentByTag("favouriteVide") == null) {
            Fragment collectFragment = VideoManager.getInstance().createCollectFragment(fragmentTag);
            getSupportFragmentManager().beginTransaction().add(R.id.layout2, collectFragment, "favouriteVide").commitAllowingStateLoss();
        }
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
