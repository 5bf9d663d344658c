/*
 * onLazyLoad takes one of two paths. A positive tid argument goes straight to loadTabs. Otherwise
 * loadMyTribe asks for the user's status and either calls loadTabs with the returned tribe_id or
 * shows the alert. loadTabs stores tribeId before its request, so showTabs can pass it to every
 * child page. Each request uses a TribeCallback, whose failed view reruns the same request when
 * tapped. A second tab tap refreshes only the child in view.
 */
package com.pelmevex.app101945.fragment.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.adapter.CouponPagerAdapter;
import com.pelmevex.app101945.entity.MyTribeStatusEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.ArrayList;
import java.util.List;

import api.ModuleApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * A branch (tribe) page for a signed-in user: the user's branch, or branch tid. Each tab of the
 * branch is a DangZhiBuChildFragment; a user without a branch sees the server's alert and its
 * buttons instead.
 */
public class DangZhiBuFragment extends BaseHomeFragment {

    public TextView titleView;
    public LinearLayout alertLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Set by loadTabs before its request so showTabs can give it to each child.
     */
    public int tribeId;
    /**
     * Parallel to tabNames: the page and title at one index belong to the same tab.
     */
    public final List<DangZhiBuChildFragment> tabs = new ArrayList<>();
    public final List<String> tabNames = new ArrayList<>();

    public static DangZhiBuFragment newInstance(boolean isInMainTab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMainTab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DangZhiBuFragment newInstanceWithId(int tid, boolean isInMainTab) {
        DangZhiBuFragment fragment = newInstance(isInMainTab);
        // Added to the arguments made by newInstance. A tid of 0 or less later falls back to the
        // user's own branch.
        fragment.getArguments().putInt("tid", tid);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu;
    }

    @Override
    public void init() {
        titleView = rootView.findViewById(R.id.tv_tribe_title);
        alertLayout = rootView.findViewById(R.id.ll_tribe_alert);
        tabLayout = rootView.findViewById(R.id.tab_tribe);
        viewPager = rootView.findViewById(R.id.vp_tribe);
        // module comes from the base class. The title is set only when module is present.
        if (module != null) {
            titleView.setText(module.getTab_name());
        }
    }

    @Override
    public void onLazyLoad() {
        loadingView.showLoading(false);
        // No arguments, or a tid of 0 or less, loads the signed-in user's own branch.
        int tid = getArguments() == null ? 0 : getArguments().getInt("tid", 0);
        if (tid > 0) {
            loadTabs(tid);
        } else {
            loadMyTribe();
        }
    }

    /** The signed-in user's branch: its tabs, or the alert when the user has none. */
    public void loadMyTribe() {
        HttpClient.getInstance().create(ModuleApi.class).getMyTribe().enqueue(new TribeCallback<MyTribeStatusEntity>() {
            @Override
            public void onSuc(BaseEntity<MyTribeStatusEntity> entity) {
                MyTribeStatusEntity status = entity.getData();
                // A tribe_id of 0 or less means the user has no branch, so the server's alert is
                // shown.
                if (status.tribe_id > 0) {
                    loadTabs(status.tribe_id);
                } else {
                    // Dismissed only on this branch, because loadTabs dismisses the loading view
                    // on its own success.
                    loadingView.dismissLoadingView();
                    showAlert(status.alert_obj);
                }
            }

            @Override
            void retry() {
                loadMyTribe();
            }
        });
    }

    /** The branch's tabs come with the ext of its first tab's page. */
    public void loadTabs(final int tribeId) {
        this.tribeId = tribeId;
        HttpClient.getInstance().create(ModuleApi.class).getTribeTabData(tribeId, "0", "1", "0").enqueue(new TribeCallback<ModuleDataEntity.DataEntity>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                loadingView.dismissLoadingView();
                ModuleDataEntity.DataEntity.ExtEntity ext = entity.getData().getExt();
                // A missing ext or tab list gives an empty pager instead of failing.
                showTabs(ext == null || ext.getTabs() == null ? new ArrayList<ModuleDataEntity.DataEntity.ExtEntity.Tabs>() : ext.getTabs());
            }

            @Override
            void retry() {
                // Retries with the same id this call was given.
                loadTabs(tribeId);
            }
        });
    }

    public void showTabs(List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> list) {
        // Hides any alert an earlier showAlert left visible.
        alertLayout.setVisibility(View.GONE);
        // Cleared so that a reload replaces the pages instead of appending to them. A new adapter
        // is set each time.
        tabs.clear();
        tabNames.clear();
        for (ModuleDataEntity.DataEntity.ExtEntity.Tabs tab : list) {
            tabs.add(DangZhiBuChildFragment.newInstance(tab.getTab_id(), tribeId));
            tabNames.add(tab.getTab_name());
        }
        viewPager.setAdapter(new CouponPagerAdapter(getChildFragmentManager(), new ArrayList<Fragment>(tabs), tabNames));
        tabLayout.setupWithViewPager(viewPager);
    }

    public void showAlert(MyTribeStatusEntity.AlertObjBean alert) {
        alertLayout.setVisibility(View.VISIBLE);
        // Cleared so that repeated calls do not stack messages and buttons.
        alertLayout.removeAllViews();
        // A null alert leaves the layout visible but empty.
        if (alert == null) {
            return;
        }
        TextView message = new TextView(context);
        message.setText(alert.message);
        alertLayout.addView(message);
        if (alert.buttons != null) {
            for (final MyTribeStatusEntity.AlertObjBean.ButtonsBean button : alert.buttons) {
                TextView view = new TextView(context);
                view.setText(button.text);
                // 24 raw pixels, not dp.
                view.setPadding(24, 24, 24, 24);
                view.setTextColor(0xFF4C9EE8);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button opens its own direct target through UrlJumper.
                        UrlJumper.jump(context, button.direct, false);
                    }
                });
                alertLayout.addView(view);
            }
        }
    }

    /** A second tap on the tab reloads the tab shown. */
    @Override
    public void scrollToTopAndRefresh() {
        // Nothing happens with no tabs, or while the current child is not yet attached.
        if (!tabs.isEmpty() && tabs.get(viewPager.getCurrentItem()).isAdded()) {
            tabs.get(viewPager.getCurrentItem()).refresh();
        }
    }

    /** An answer of the server: a failure shows the failed view, whose tap asks again. */
    private abstract class TribeCallback<T> extends HttpCallback<BaseEntity<T>> {

        /**
         * Each call site reissues its own request, so a failed-view tap repeats what failed.
         */
        abstract void retry();

        @Override
        public void onFail(Call<BaseEntity<T>> call, Throwable t, int code) {
            showFailed(code);
        }

        @Override
        public void onOtherRet(BaseEntity<T> entity, int ret) {
            showFailed(ret);
        }

        /**
         * Shows the failure code. A tap on the failed view switches back to loading, then calls
         * retry.
         */
        private void showFailed(int code) {
            loadingView.showFailed(false, code);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.showLoading(false);
                    retry();
                }
            });
        }
    }
}
