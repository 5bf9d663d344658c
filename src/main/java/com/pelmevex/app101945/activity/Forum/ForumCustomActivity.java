package com.pelmevex.app101945.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.forum.ForumCustomFragment;
import com.qianfanyun.base.base.BaseActivity;

public class ForumCustomActivity extends BaseActivity {

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_custom);
        setSlideBack();
        String topTabName = "社区";
        // Only a VIEW intent with a data URI can override the default tab name. getQueryParameter
        // returns null when forumname is absent, so such a link keeps the default name.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String forumName = uri.getQueryParameter("forumname");
                if (forumName != null) {
                    topTabName = forumName;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("top_tab_name", topTabName);
        bundle.putBoolean("fromActivity", true);
        bundle.putString("pagettitle", getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, ForumCustomFragment.newInstance(bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
