/*
 * Builds one ForumPlateTabFragment per tab the first time getItem asks for a position, and keeps
 * it in pages so that scrollToTop can reach it later. Each page is titled with its tab's name. The
 * page count is fixed when the adapter is made.
 */
package com.pelmevex.app101945.fragment.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app101945.fragment.forum.ForumPlateTabFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

/**
 * The tab pages of a forum plate: one page per tab the server listed, titled with its name, each
 * listing that tab's threads.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {
    public final String fid;
    public final int typeId;
    public final int sortId;
    public final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    public final Fragment[] pages;

    public ForumPlatePagerAdapter(FragmentManager fm, String fid, int typeId, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        // Only the page in view is resumed. The other pages go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fid = fid;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
        // A null tab list gives zero pages, so getItem and getPageTitle never touch tabs. The
        // length is fixed here, so adding to tabs later does not change the count.
        this.pages = new Fragment[tabs == null ? 0 : tabs.size()];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each position's fragment is made once and then reused.
        if (pages[position] == null) {
            pages[position] = ForumPlateTabFragment.newInstance(fid, tabs.get(position).getTab_id(), typeId, sortId, position);
        }
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    /**
     * Scrolls the page at position back to its top.
     */
    public void scrollToTop(int position) {
        // Positions out of range, and pages that getItem has not yet created, are ignored.
        if (position >= 0 && position < pages.length && pages[position] != null) {
            ((ForumPlateTabFragment) pages[position]).scrollToTop();
        }
    }
}
