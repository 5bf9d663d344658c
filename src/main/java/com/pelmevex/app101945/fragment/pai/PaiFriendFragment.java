/*
 * Builds the make-friends tab: a head list of modules above a ViewPager of two
 * PaiFriendListFragment pages under tabs. The pages push the head modules of their first answer
 * here through showHead. The event bus, registered in init and unregistered in onDestroyView,
 * delivers greetings to send and the notice-close event. scrollToTopAndRefresh reloads the page in
 * view.
 */
package com.pelmevex.app101945.fragment.pai;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.adapter.CouponPagerAdapter;
import com.pelmevex.app101945.fragment.adapter.JiaoyouFragmentTopAdapter;
import com.pelmevex.app101945.util.DatingHiUtil;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The make-friends tab: the dating notice and other head modules (JiaoyouFragmentTopAdapter) over
 * two pages of people, recommended and goddesses (PaiFriendListFragment). A greeting picked in a
 * row's dialog (tag "TopJiaoYouFragment") is sent from here; closing the notice takes it away.
 */
public class PaiFriendFragment extends BaseHomeFragment {

    public MainTabBar mainTabBar;
    public JiaoyouFragmentTopAdapter topAdapter;
    public ViewPager viewPager;
    /**
     * Held for scrollToTopAndRefresh; index 0 is the recommended page and index 1 the goddess
     * page, in the same order as the tab titles.
     */
    public final List<PaiFriendListFragment> pages = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pai_friend;
    }

    @Override
    public void init() {
        mainTabBar = rootView.findViewById(R.id.mainTabBar);
        RecyclerView topList = rootView.findViewById(R.id.rv_top);
        VirtualLayoutManager topLayout = new VirtualLayoutManager(mContext);
        // Above the pages the modules stack at their full height: the list itself doesn't scroll.
        topLayout.setNoScrolling(true);
        topAdapter = new JiaoyouFragmentTopAdapter(mContext, topList.getRecycledViewPool(), topLayout);
        topList.setLayoutManager(topLayout);
        topList.setAdapter(topAdapter);
        // Cleared first, so running init again for a new view does not stack four pages.
        pages.clear();
        pages.add(PaiFriendListFragment.newInstance(0));
        pages.add(PaiFriendListFragment.newInstance(1));
        viewPager = rootView.findViewById(R.id.viewpager);
        // The pages are copied into a List<Fragment> for CouponPagerAdapter, and their titles
        // follow the same order.
        viewPager.setAdapter(new CouponPagerAdapter(getChildFragmentManager(), new ArrayList<Fragment>(pages),
                Arrays.asList(getString(R.string.pai_friend_recommend), getString(R.string.pai_friend_goddess))));
        ((TabLayout) rootView.findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // Registration runs once per view; onDestroyView unregisters it.
        MyApplication.getBus().register(this);
    }

    @Override
    public void showModule(Module module) {
        mainTabBar.setModule(module);
    }

    /** The head modules of a page's first answer. */
    public void showHead(List<ModuleItemEntity> head) {
        // The whole head list is replaced and redrawn, including after a page refresh.
        topAdapter.setData(head);
        topAdapter.notifyDataSetChanged();
    }

    public void onEvent(PaiGreetEvent event) {
        // Greeting events carrying other tags are left to other listeners.
        if ("TopJiaoYouFragment".equals(event.getTag())) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    /** The notice's close button (JiaoyouFragmentNoticeAdapter). */
    public void onEvent(String event) {
        if ("close_meet_notice".equals(event)) {
            // The notice module is taken out of the head adapter, then the list is redrawn.
            topAdapter.removeNoticeAdapter();
            topAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Before init there is no pager, so nothing happens; otherwise only the page in view
        // reloads its first page.
        if (viewPager != null) {
            pages.get(viewPager.getCurrentItem()).refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }
}
