package com.pelmevex.app101945.activity.Forum;

import com.pelmevex.app101945.fragment.forum.ForumPlateTabFragment;

/** ForumListActivity's second tab: the board's latest threads, newest published first. */
public class ForumListLatestPublishFragment extends ForumPlateTabFragment {

    @Override
    public void init() {
        getArguments().putInt("tab_id", 1);
        getArguments().putInt("sort_id", 0);
        getArguments().putInt("position", 1);
        super.init();
    }

    public void refreshData() {
        reload();
    }
}
