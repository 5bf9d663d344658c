package com.pelmevex.app101945.fragment.pai;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.base.BaseFragment2;
import com.pelmevex.app101945.event.SubscribeEvent;

/**
 * Two tab pages share one container. The 24h fragment is added at setup; the total fragment is
 * created on the first selection of tab 1 and reused after.
 */
public class PaiSubscribeFragment extends BaseFragment2 {
    @BindView(R.id.subscribe_tabLayout)
    TabLayout subscribe_tabLayout;
    String[] tabTitles = {"24小时活跃", "总活跃"};
    Pai24hActiveFragment fragment24h;
    PaiTotalActiveFragment totalFragment;
    FragmentManager fragmentManager;
    TabLayout.Tab firstTab;

    private int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paisubscribe;
    }

    @Override
    protected void afterViews() {
        initTabs();
        initTabListener();

    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            subscribe_tabLayout.addTab(subscribe_tabLayout.newTab().a(tabTitles[i]));
        }
        firstTab = subscribe_tabLayout.getTabAt(0);
        fragmentManager = getFragmentManager();
        fragment24h = new Pai24hActiveFragment();
        fragmentManager.a().a(R.id.fragment_participate_container, fragment24h).c();
        // Registered here and unregistered in onDestroyView, so SubscribeEvent arrives only while
        // the view exists.
        MyApplication.getBus().register(this);
    }

    private void initTabListener() {
        subscribe_tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.c()) {
                    case 0:
                        if (totalFragment != null)
                            fragmentManager.a().b(totalFragment).c();
                        if (fragment24h == null) {
                            fragment24h = new Pai24hActiveFragment();
                            fragmentManager.a().a(R.id.fragment_participate_container, fragment24h).c();
                        } else
                            fragmentManager.a().c(fragment24h).c();
                        // currentTab decides which child scrollToTopAndRefresh forwards to.
                        currentTab = 0;
                        break;
                    case 1:
                        if (fragment24h != null)
                            fragmentManager.a().b(fragment24h).c();
                        if (totalFragment == null) {
                            totalFragment = new PaiTotalActiveFragment();
                            fragmentManager.a().a(R.id.fragment_participate_container, totalFragment).c();
                        } else
                            fragmentManager.a().c(totalFragment).c();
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
        firstTab.e();
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Forwards only to the current tab's child, and only once that child exists.
        if (currentTab == 0 && fragment24h != null)
            fragment24h.scrollToTopAndRefresh();
        else if (currentTab == 1 && totalFragment != null)
            totalFragment.scrollToTopAndRefresh();
    }
}
