package com.pelmevex.app101945.fragment.forum;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.BaseFragment;

import account.AccountManager;

/**
 * The site's community page outside the main tabs (ForumCustomActivity): the site's default board
 * as the board tab shows it (ForumPlateFragment), titled with the page's title ("pagettitle") or
 * else its tab name ("top_tab_name").
 */
public class ForumCustomFragment extends BaseFragment {

    public ForumPlateFragment plateFragment;

    public static ForumCustomFragment newInstance(Bundle args) {
        ForumCustomFragment fragment = new ForumCustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_custom;
    }

    @Override
    public void init() {
        loadingView.dismissLoadingView();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String title = TextUtils.isEmpty(args.getString("pagettitle")) ? args.getString("top_tab_name") : args.getString("pagettitle");
        plateFragment = ForumPlateFragment.newInstance(String.valueOf(AccountManager.getInstance().getDefaultFid()), true, title);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_custom_container, plateFragment).commit();
    }
}
