/*
 * Sets up the all-boards screen. init inflates the layout, binds views and takes an optional title
 * from the "pagettitle" extra. It then builds an AllForumLists over the two recycler views and the
 * inherited loading view, registers it on the app bus and starts its load. onDestroy unregisters
 * that same instance, and onClick sends the close button to finish and the publish button to
 * AllForumLists.publish.
 */
package com.pelmevex.app101945.activity.Forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * All boards (the allforum link): the groups and the tapped group's boards (AllForumLists, as in
 * the 全部版块 tab); a board opens its page, publish asks for sign-in first; back closes it.
 */
public class Forum_AllActivity extends BaseActivity {
    RecyclerView parent_forum_recyclerview;
    RecyclerView child_forum_recyclerview;
    FloatingActionButton iv_publish;
    public AllForumLists lists;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_all);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("pagettitle");
        // A missing or empty extra keeps the title from the layout.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        lists = new AllForumLists(this, parent_forum_recyclerview, child_forum_recyclerview, mLoadingView);
        // Registered before load is called; the matching unregister in onDestroy uses this same
        // field.
        MyApplication.getBus().register(lists);
        lists.load();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(lists);
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            finish();
        } else if (view.getId() == R.id.iv_publish) {
            AllForumLists.publish(this);
        }
    }
}
