/*
 * Shows a refreshable list of info-flow modules loaded from ModuleApi, with a main tab bar above
 * it and the inherited loadingView covering it while loading or after a failure. init registers on
 * the app bus, shows loading, wires the RecyclerView, adapter and listeners in initViews, then
 * calls loadData. Pull-to-refresh, a double tap on the tab bar, the scroll-to-top methods, taps on
 * the failed or empty view, and login or logout events all end in loadData through
 * refreshFromFragment. loadData's callback replaces the adapter contents on success, shows the
 * failure state otherwise, and stops the spinner. The bus registration made in init is undone in
 * onDestroy.
 */
package com.pelmevex.app101945.fragment.discover;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app101945.activity.photo.CaptureActivity;
import com.pelmevex.app101945.wedgit.QFSwipeRefreshLayout;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.pelmevex.app101945.event.LogoutEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.Module;

import callback.HttpCallback;

import api.ModuleApi;

import http.HttpClient;

import retrofit2.Call;

import dialog.PermissionDialog;

import listener.OnDoubleClickListener;

public class DiscoveryFragment extends BaseHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    QFSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;

    /**
     * Created in initViews; init runs initViews before loadData, so the adapter exists when a
     * response arrives and is cleared and refilled.
     */
    public InfoFlowDelegateAdapter infoFlowAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Stays null until initViews runs; the login and logout handlers check it, so those events do
     * nothing before setup.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    /**
     * The bundle is only stored as the fragment's arguments; this class never reads them.
     */
    public static DiscoveryFragment newInstance(Bundle bundle) {
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        discoveryFragment.setArguments(bundle);
        return discoveryFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void init() {
        ButterKnife.bind(getActivity());
        // Enables the onEvent and onEventMainThread handlers below; onDestroy unregisters.
        MyApplication.getBus().register(this);
        try {
            // Builds a loading view when none is set yet; any exception here is printed and
            // skipped, so setup still goes on.
            if (loadingView == null) {
                loadingView = new LoadingView(getActivity());
            }
            loadingView.showLoading(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: loadData's callback uses the adapter and the refresh layout that
        // initViews sets up.
        initViews();
        refreshTabBar();
        loadData();
    }

    /**
     * Sends the request asynchronously. onAfter only stops the pull-to-refresh spinner, while
     * onFail, onOtherRet and onSuc decide whether the list or the failure view is shown.
     */
    private void loadData() {
        HttpClient.getInstance().create(ModuleApi.class).request().enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    // Checked so that a null refresh layout skips the spinner reset instead of
                    // throwing.
                    if (swipeRefreshLayout != null) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int netCode) {
                // netCode from the HTTP layer is passed to the failure view.
                loadingView.showFailed(true, netCode);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> baseEntity, int ret) {
                // Shows the entity's own ret code, read from the response rather than from the ret
                // argument.
                loadingView.showFailed(true, baseEntity.getRet());

            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> baseEntity) {
                try {
                    // Example: ret 0 hides the loading view and replaces the list; ret 1 leaves
                    // the list as it was and shows the failure view with code 1.
                    if (baseEntity.getRet() == 0) {
                        if (loadingView.isShowing()) {
                            loadingView.dismissLoadingView();
                        }
                        // Cleared first so that a refresh replaces the modules instead of
                        // appending a second copy.
                        getInfoFlowAdapter(DiscoveryFragment.this).cleanDataWithNotify();
                        getInfoFlowAdapter(DiscoveryFragment.this).addData(baseEntity.getData());
                    } else {
                        loadingView.showFailed(true, baseEntity.getRet());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        layoutManager = new VirtualLayoutManager(context);
        // Detached children are recycled into the shared pool, which is also given to the adapter
        // below.
        layoutManager.setRecycleChildrenOnDetach(true);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//声明一个下拉刷新监听器
                refreshFromFragment(DiscoveryFragment.this);
            }
        };
        // The adapter gets the RecyclerView's pool and the same layout manager that is attached to
        // the RecyclerView a few steps later.
        infoFlowAdapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(infoFlowAdapter);
        // The divider is built from the adapter's sub-adapters.
        recyclerView.addItemDecoration(new ModuleDivider(context,infoFlowAdapter.getAdapters()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (recyclerView.getItemAnimator() != null) {
            // A change duration of zero means item updates redraw at once, with no cross-fade from
            // DefaultItemAnimator.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for this list.
        recyclerView.setNestedScrollingEnabled(false);
        //设置下拉刷新按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        //给下拉刷新控件注册一个监听器
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible adapter position after each scroll, read through the
                // static accessor.
                lastVisiblePosition = getLayoutManager(DiscoveryFragment.this).findLastVisibleItemPosition();
            }
        });
        mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // A double tap on the tab bar jumps to the top and reloads.
                scrollToTopAndRefresh();
            }
        });
        // 添加加载view点击效果
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the failed state: the loading view is shown again before the request
                // so the failure screen is replaced at once.
                loadingView.showLoading(true);
                refreshFromFragment(DiscoveryFragment.this);
            }
        });
        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same retry path for the empty state.
                loadingView.showLoading(true);
                refreshFromFragment(DiscoveryFragment.this);
            }
        });
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {

    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        // Scrolls smoothly to the top. A reload is only scheduled if no refresh is already
        // running; when one is, the method just scrolls.
        if (recyclerView != null && swipeRefreshLayout != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {//判断下拉刷新控件是否正在刷新
                swipeRefreshLayout.setRefreshing(true);//设置下拉刷新状态为刷新中
                // The spinner shows at once and loadData runs 1000 ms later. The Handler posts to
                // the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFromFragment(DiscoveryFragment.this);//刷新下拉刷新控件
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Same as the smooth version but jumps straight to position 0, and only recyclerView is
        // checked for null.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {//判断下拉刷新控件是否正在刷新
                swipeRefreshLayout.setRefreshing(true);//设置下拉刷新状态为刷新中
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFromFragment(DiscoveryFragment.this);//刷新下拉刷新控件
                    }
                }, 1000);
            }
        }
    }


    /**
     * Bus handler: a user-info update redraws the tab bar's user details.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        refreshTabBar();
    }

    private void refreshTabBar() {
        // Before the views are bound this does nothing.
        if (mainTabBar != null) {
            mainTabBar.refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
    }

    @Override
    public void setModule(Module module) {
        // Passes the module config to the tab bar, or ignores it when the tab bar isn't bound.
        if (mainTabBar != null) {
            mainTabBar.setConfig(module);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request code 125 the permission dialog is dismissed first. If the first result
            // is granted, CaptureActivity opens with extra type 0. An empty result array takes the
            // toast branch. Other request codes are ignored.
            case 125:
                PermissionDialog.instance.dismiss();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * After login the list reloads behind the loading view.
     */
    public void onEventMainThread(LoginEvent event) {
        if (onRefreshListener != null) {
            loadingView.showLoading(true);
            onRefreshListener.onRefresh();
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        // After logout the tab bar is redrawn first, then the list reloads as it does after login.
        refreshTabBar();
        if (onRefreshListener != null) {
            loadingView.showLoading(true);
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Static accessors give the anonymous callbacks the fragment's fields.
     */
    public static VirtualLayoutManager getLayoutManager(DiscoveryFragment fragment) {
        return fragment.layoutManager;
    }

    public static InfoFlowDelegateAdapter getInfoFlowAdapter(DiscoveryFragment fragment) {
        return fragment.infoFlowAdapter;
    }

    /**
     * Single entry point that every refresh path uses to reach the private loadData.
     */
    public static void refreshFromFragment(DiscoveryFragment discoveryFragment) {
        discoveryFragment.loadData();
    }
}
