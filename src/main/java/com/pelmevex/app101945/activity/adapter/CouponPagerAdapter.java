/*
 * Hands out caller-built coupon fragments and their titles by index; both lists are kept by
 * reference, and the page count follows the fragments.
 */
package com.pelmevex.app101945.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Coupon pages with their tab titles, one title per fragment at the same index. */
public class CouponPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // FragmentPagerAdapter keeps each fragment instance once it is created, and with this
        // behavior only the page in view is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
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
        // There must be at least as many titles as fragments; unlike the company pager, a missing
        // title has no fallback.
        return titles.get(position);
    }
}
