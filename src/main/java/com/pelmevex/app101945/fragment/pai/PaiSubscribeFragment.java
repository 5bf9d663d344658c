/*
 * Switches between two child fragments, Pai24hActiveFragment and PaiTotalActiveFragment, stacked
 * in one container and driven by a two-tab TabLayout. Each child is created and added the first
 * time its tab is chosen and only shown or hidden afterwards, while currentTab records which one
 * is visible. A SubscribeEvent from the app bus selects the first tab, and scrollToTopAndRefresh
 * forwards to the visible child.
 */
package com.pelmevex.app101945.fragment.pai;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app101945.event.SubscribeEvent;

public class PaiSubscribeFragment extends BaseHomeFragment {
    @BindView(R.id.subscribe_tabLayout)
    TabLayout subscribe_tabLayout;
    /**
     * One tab per title, added in this order; position 0 maps to fragment24h and position 1 to
     * totalFragment.
     */
    String[] tabTitles = {"24小时活跃", "总活跃"};
    Pai24hActiveFragment fragment24h;
    PaiTotalActiveFragment totalFragment;
    FragmentManager fragmentManager;
    TabLayout.Tab firstTab;

    /**
     * 0 or 1 as set by the tab listener; it starts at 0, matching the first tab.
     */
    private int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paisubscribe;
    }

    @Override
    public void init() {
        initTabs();
        initTabListener();

    }

    /**
     * The tab listener is attached only after this runs, so this method itself puts the 24-hour
     * fragment in place. If fragment24h survives from an earlier view, it is shown again, the
     * other child hidden and currentTab reset to 0.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            subscribe_tabLayout.addTab(subscribe_tabLayout.newTab().setText(tabTitles[i]));
        }
        firstTab = subscribe_tabLayout.getTabAt(0);
        fragmentManager = getChildFragmentManager();
        if (fragment24h == null) {
            fragment24h = new Pai24hActiveFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_participate_container, fragment24h).commit();
        } else {
            fragmentManager.beginTransaction().show(fragment24h).commit();
            if (totalFragment != null)
                fragmentManager.beginTransaction().hide(totalFragment).commit();
            currentTab = 0;
        }
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        MyApplication.getBus().register(this);
    }

    private void initTabListener() {
        subscribe_tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case hides the other child before showing or adding its own, so only one
                // child is visible in the shared container.
                switch (tab.getPosition()) {
                    case 0:
                        if (totalFragment != null)
                            fragmentManager.beginTransaction().hide(totalFragment).commit();
                        if (fragment24h == null) {
                            fragment24h = new Pai24hActiveFragment();
                            fragmentManager.beginTransaction().add(R.id.fragment_participate_container, fragment24h).commit();
                        } else
                            fragmentManager.beginTransaction().show(fragment24h).commit();
                        currentTab = 0;
                        break;
                    case 1:
                        if (fragment24h != null)
                            fragmentManager.beginTransaction().hide(fragment24h).commit();
                        if (totalFragment == null) {
                            totalFragment = new PaiTotalActiveFragment();
                            fragmentManager.beginTransaction().add(R.id.fragment_participate_container, totalFragment).commit();
                        } else
                            fragmentManager.beginTransaction().show(totalFragment).commit();
                        currentTab = 1;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(SubscribeEvent subscribeEvent) {
        // Selecting the first tab runs the listener's case 0 when another tab was selected.
        firstTab.select();
    }

    /**
     * Does nothing if the visible child has not been created yet.
     */
    @Override
    public void scrollToTopAndRefresh() {
        if (currentTab == 0 && fragment24h != null)
            fragment24h.scrollToTopAndRefresh();
        else if (currentTab == 1 && totalFragment != null)
            totalFragment.scrollToTopAndRefresh();
    }
}
