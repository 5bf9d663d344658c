/*
 * Pages a caller-built list of fragments and titles each page from the tab at the same index. Both
 * lists are kept by reference, and the page count follows the fragments alone.
 */
package com.pelmevex.app101945.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app101945.entity.my.CompanyActivityEntity;

import java.util.List;

/** The tab pages of a user's home page: one fragment each, titled by its tab. */
public class CompanyActivityPagerAdapter extends FragmentStatePagerAdapter {

    public final List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    public final List<Fragment> fragments;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs, List<Fragment> fragments) {
        // Only the page in view is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With fewer tabs than fragments, the extra pages get no title: 3 fragments and 2 tabs
        // give an empty title at index 2.
        return position < tabs.size() ? tabs.get(position).getText() : "";
    }
}
