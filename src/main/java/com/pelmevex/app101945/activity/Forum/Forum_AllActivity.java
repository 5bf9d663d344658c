package com.pelmevex.app101945.activity.Forum;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * The older build's all-boards screen, which nothing opens (the "all_forum" tab is
 * HomeAllForumFragment): its layout with the two lists its binding names; back closes it.
 */
public class Forum_AllActivity extends BaseActivity {
    RecyclerView parent_forum_recyclerview;
    RecyclerView child_forum_recyclerview;
    FloatingActionButton iv_publish;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_all);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            finish();
        }
    }
}
