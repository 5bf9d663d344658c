package com.pelmevex.app101945.activity.Forum;

import com.pelmevex.app101945.fragment.forum.ForumPlateTabFragment;

/** ForumListActivity's third tab: the board's hot threads (tab 3), most replied and liked first. */
public class ForumListHotFragment extends ForumPlateTabFragment {

    @Override
    public void init() {
        getArguments().putInt("tab_id", 3);
        getArguments().putInt("position", 2);
        super.init();
    }

    public void refreshData() {
        reload();
    }
}
