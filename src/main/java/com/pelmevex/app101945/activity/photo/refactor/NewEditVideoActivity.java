package com.pelmevex.app101945.activity.photo.refactor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import butterknife.ButterKnife;

/**
 * The current publisher's video cutter: its views are bound (NewEditVideoActivity_ViewBinding);
 * its player and cutter are not part of this build, so there is nothing to commit and back closes it.
 */
public class NewEditVideoActivity extends BaseActivity {

    RelativeLayout rlFinish;
    TextView tvTitle;
    Button btnCommit;
    Toolbar toolbar;
    AliyunRenderView videoView;
    RecyclerView recyclerView;
    TwoSideSeekBar seekBar;

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_video);
        ButterKnife.bind(this);
        btnCommit.setVisibility(View.GONE);
        rlFinish.setOnClickListener(v -> finish());
    }
}
