/*
 * Puts a RecyclerView driven by a VirtualLayoutManager inside the refresh layout and runs paging
 * from shared fields. page is the page being requested, loading stops requests from overlapping,
 * hasMore stops load-more after an empty page, and refreshPending holds back a refresh that
 * arrives while a later page is still loading. Every request's answer must come back through
 * loadSuccess or loadFailed (or their onRequest aliases). These clear loading, and loadSuccess
 * also advances page. A held-back refresh is replayed when the older answer returns, and that
 * older answer is then dropped.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.wedgit.LoadingView;

import java.util.List;

/**
 * A paged module feed with pull-to-refresh: pulling (or startRefresh) asks the listener for page
 * 1, reaching the end asks for the next page. The owner requests the page getmPage() names and
 * hands the answer to loadSuccess or loadFailed.
 */
public class QfPullRefreshRecycleView extends SwipeRefreshLayout {
    /** The listener's "from": a refresh (page 1) or the next page. */
    public static final int FROM_REFRESH = 1;
    public static final int FROM_LOAD_MORE = 2;

    private final RecyclerView recyclerView;
    private final VirtualLayoutManager layoutManager;
    private BaseQfDelegateAdapter adapter;
    private LoadingView loadingView;
    private String emptyText;
    private boolean loadMoreEnabled = true;
    /**
     * True from issuing a request until finishRefresh. While it is set, the scroll listener will
     * not request again.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * The page the next answer belongs to. It starts at 1, resetPage sets it back to 1, and every
     * successful answer increments it whether or not the answer had items.
     */
    private int page = 1;
    /**
     * Set when startRefresh runs while a page after the first is loading. The next loadSuccess or
     * loadFailed then discards its answer and restarts the refresh.
     */
    private boolean refreshPending;
    private OnRefreshOrLoadMoreListener listener;
    private OnRetryListener retryListener;

    public interface OnRefreshOrLoadMoreListener {
        void refrishOrLoadMore(int from);
    }

    public interface OnRetryListener {
        void onRetry(int errorCode);
    }

    public QfPullRefreshRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A user pull takes the same path as startRefresh, so paging state resets the same way in
        // both cases.
        setOnRefreshListener(this::startRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Asks for the next page only while scrolling down (dy > 0) with the last adapter
                // item visible and nothing outstanding. For example, with 20 items, last visible
                // position 19 triggers it. Without the loading check, every scroll frame at the
                // end would request again.
                if (dy > 0 && loadMoreEnabled && hasMore && !loading && listener != null && adapter != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    listener.refrishOrLoadMore(FROM_LOAD_MORE);
                }
            }
        });
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return layoutManager;
    }

    public int getmPage() {
        return page;
    }

    /**
     * Leaves loading and refreshPending untouched, so calling this alone does not start a request.
     */
    public void resetPage() {
        page = 1;
        hasMore = true;
    }

    public QfPullRefreshRecycleView setAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return this;
    }

    public QfPullRefreshRecycleView setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public QfPullRefreshRecycleView setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public QfPullRefreshRecycleView setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public QfPullRefreshRecycleView setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }

    public void setOnRefreshOrLoadMoreListener(OnRefreshOrLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The spinner is shown first in every case. If a load-more (page > 1) is in flight, the
     * refresh is held back in refreshPending instead of racing it; otherwise paging resets and the
     * listener is asked for page 1. A refresh that arrives while page 1 itself is loading is not
     * held back and asks for page 1 again.
     */
    public void startRefresh() {
        setRefreshing(true);
        if (loading && page > 1) {
            refreshPending = true;
            return;
        }
        resetPage();
        loading = true;
        if (listener != null) {
            listener.refrishOrLoadMore(FROM_REFRESH);
        }
    }

    /**
     * Clears the busy flag as well as the spinner, so load-more works again afterwards.
     */
    public void finishRefresh() {
        setRefreshing(false);
        loading = false;
    }

    /**
     * The page asked for arrived: page 1 replaces the list, later pages are added; an empty page
     * ends the paging.
     */
    public void loadSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        // A held-back refresh takes priority: the answer for the older page is dropped and page 1
        // is requested instead.
        if (runPendingRefresh()) {
            return;
        }
        finishRefresh();
        // A null entity, null data or null feed all count as empty.
        List<ModuleItemEntity> items = entity == null || entity.getData() == null ? null : entity.getData().getFeed();
        boolean empty = items == null || items.isEmpty();
        if (adapter != null) {
            // On page 1 an empty result still replaces the list, so setData receives null or an
            // empty list and old rows are cleared. An empty later page leaves the list as it is.
            if (page == 1) {
                adapter.setData(items);
            } else if (!empty) {
                adapter.addData(items);
            }
        }
        if (loadingView != null) {
            if (page == 1 && empty) {
                // Falls back to an empty string when no empty text was set.
                loadingView.showEmpty(TextUtils.isEmpty(emptyText) ? "" : emptyText, false);
            } else {
                loadingView.dismissLoadingView();
            }
        }
        // An empty page stops load-more until resetPage; any non-empty page keeps it on.
        hasMore = !empty;
        // Advances even on an empty answer. After page 1 comes back empty, page is 2 while hasMore
        // is false.
        page++;
    }

    public void onRequestSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        loadSuccess(entity);
    }

    /**
     * The request failed: on the first page the loading view shows the failure and retries on a
     * tap.
     */
    public void loadFailed(final int code) {
        if (runPendingRefresh()) {
            return;
        }
        // page is not advanced on failure, so the next load-more asks for the same page again.
        finishRefresh();
        // A failure on a later page only stops the spinner; the loading view is not changed.
        if (page == 1 && loadingView != null) {
            loadingView.showFailed(code);
            // The tap handler keeps this failure's code. With no retry listener set, a tap
            // restarts from page 1.
            loadingView.setOnFailedClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onRetry(code);
                } else {
                    startRefresh();
                }
            });
        }
    }

    public void onRequestFailed(int code) {
        loadFailed(code);
    }

    /**
     * loading is cleared before startRefresh so that its in-flight check does not hold the refresh
     * back again. page is still above 1 here, but resetPage inside startRefresh sets it back to 1.
     */
    private boolean runPendingRefresh() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        loading = false;
        startRefresh();
        return true;
    }
}
