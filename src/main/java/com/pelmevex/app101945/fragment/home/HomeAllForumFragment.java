/*
 * initData hides the finish button, sends the publish button to AllForumLists.publish, and builds
 * AllForumLists over the layout's parent and child lists and the loading view. It registers the
 * lists on the bus before calling load.
 */
package com.pelmevex.app101945.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.AllForumLists;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * All forums tab: the all-boards lists of Forum_AllActivity (AllForumLists) on its layout, with no
 * back button; publish asks for sign-in first.
 */
public class HomeAllForumFragment extends BaseHomeFragment {
    public AllForumLists lists;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_all;
    }

    @Override
    public void initData() {
        rootView.findViewById(R.id.btn_finish).setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_publish).setOnClickListener(v -> AllForumLists.publish(mContext));
        lists = new AllForumLists(mContext, (RecyclerView) rootView.findViewById(R.id.parent_fourm_recyclerview),
                (RecyclerView) rootView.findViewById(R.id.child_forum_recyclerview), mLoadingView);
        MyApplication.getBus().register(lists);
        lists.load();
    }

    @Override
    public void onDestroyView() {
        // Undoes the register in initData. initData builds a new AllForumLists each time it runs,
        // so the old one has to leave the bus with its view.
        MyApplication.getBus().unregister(lists);
        super.onDestroyView();
    }
}
