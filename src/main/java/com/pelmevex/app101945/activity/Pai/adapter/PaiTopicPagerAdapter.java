package com.pelmevex.app101945.activity.Pai.adapter;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app101945.fragment.pai.PaiNewTopicFragment;
import com.pelmevex.app101945.fragment.pai.PaiTopicRankFragment;

/** The topic square's pages, one per title (0: topic ranking, 1: newest topics). */
public class PaiTopicPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    public PaiTopicPagerAdapter(FragmentManager fm, String[] titles) {
        // The newest-topics page loads when it is told it is in view (setUserVisibleHint).
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PaiTopicRankFragment();
        }
        PaiNewTopicFragment fragment = new PaiNewTopicFragment();
        fragment.hideToolbar();
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
