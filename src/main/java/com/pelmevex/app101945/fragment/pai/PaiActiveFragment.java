/*
 * Loads one tab of the activity list into a pull-to-refresh list, page by page. The refreshable
 * view keeps the page number and calls back into requestPage for both refresh and load-more. Its
 * loadSuccess and loadFailed methods take the server results. The tab id comes from the fragment
 * arguments, and bus events update single items in place. Setup runs lazily in initLazyData, which
 * must come before any request, because requestPage reads recyclerView and tabId.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app101945.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtil;

import callback.HttpCallback;

import api.PaiApi;

import http.HttpClient;

import event.PaiActiveEvent;

import retrofit2.Call;

public class PaiActiveFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    public Pai24hActiveAdapter adapter24h;
    public int tabId = 0;
    /**
     * Created in initRecycler and used by item updates from events and by the delayed refresh.
     */
    public PaiActiveDeletgateAdapter delegateAdapter;

    public static PaiActiveFragment newInstance(int tabId) {
        PaiActiveFragment fragment = new PaiActiveFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLazyData() {
        // Registered before the first load so status changes published during loading are not
        // missed. It is undone in onDestroy.
        MyApplication.getBus().register(this);
        initRecycler();
        // Read before requestPage, because the request sends tabId. Until then it holds the
        // default 0.
        tabId = getArguments().getInt("tab_id");
        loadingView.showLoading(false);
        requestPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only events with isUpdate() true change anything. They pass the id and status on to the
     * list's adapter.
     */
    public void onEventMainThread(PaiActiveEvent event) {
        LogUtil.e("onEventMainThread", "24 active: " + event.isUpdate());
        if (event.isUpdate()) {
            delegateAdapter.updateItem(event.getId(), event.getStatus());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshList() {
        if (recyclerView != null) {
            // Far down the list (first visible index above 20), it jumps to index 20 first so the
            // smooth scroll to the top covers at most 20 rows.
            if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
                recyclerView.getRecycleView().scrollToPosition(20);
            }
            recyclerView.getRecycleView().smoothScrollToPosition(0);
            recyclerView.setRefreshing(true);
            // The reload starts 1000 ms later, after the scroll and the refresh indicator have
            // begun.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may have been unbound during the delay, so the callback stops if
                    // the field is already null.
                    if (recyclerView == null) {
                        return;
                    }
                    // Footer state 5 is set and the view's page is reset before the request, so
                    // requestPage asks for the first page.
                    delegateAdapter.setFooterState(5);
                    recyclerView.resetPage();
                    requestPage();
                }
            }, 1000);
        }
    }

    private void requestPage() {
        // The page number comes from the refreshable view, which owns paging. Refresh resets it
        // and load-more advances it.
        HttpClient.getInstance().create(PaiApi.class).getActiveList(recyclerView.getmPage(), tabId).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                loadingView.dismissLoadingView();
                recyclerView.loadSuccess(entity);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int code) {
                loadingView.dismissLoadingView();
                recyclerView.loadFailed(code);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int code) {
                // Unlike onOtherRet, this does not dismiss the loading view itself. The view was
                // handed to recyclerView in initRecycler.
                recyclerView.loadFailed(code);
            }

            @Override
            public void onAfter() {
                // Ends the refresh state after every outcome.
                recyclerView.finishRefresh();
            }
        });
    }

    private void initRecycler() {
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A zero change duration makes in-place item updates, such as updateItem, redraw
            // without the change animation.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager());
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int from) {
                requestPage();
            }
        });
        recyclerView.setLoadingView(loadingView);
    }

    /**
     * Static accessors that let other code read the field and trigger a load for a given instance.
     */
    public static Pai24hActiveAdapter getAdapter24h(PaiActiveFragment instance) {
        return instance.adapter24h;
    }

    public static void fetchPage(PaiActiveFragment instance) {
        instance.requestPage();
    }
}
