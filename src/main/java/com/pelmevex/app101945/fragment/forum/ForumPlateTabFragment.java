/*
 * Shows one tab's thread list as module rows in a VirtualLayoutManager list with an
 * InfoFlowDelegateAdapter. Every request goes through loadPage, which sends the current page,
 * type, sort and cursor, keeps the call in currentCall, and on success appends the feed, stores
 * the next cursor and advances page. Scrolling near the end and the footer's retry both call
 * loadPage. reload cancels the pending call and resets page, cursor and loading flag, and each bus
 * handler calls it when its event matches this tab. The fragment joins the event bus in init and
 * leaves it in onDestroy.
 */
package com.pelmevex.app101945.fragment.forum;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;

import api.ForumApi;
import callback.HttpCallback;
import event.RefreshDoneEvent;
import event.SortSelectEvent;
import event.TabRefreshEvent;
import event.TypeSelectEvent;
import http.HttpClient;
import loadmore.LoadMoreCallback;
import publishevent.ForumRefreshEvent;
import retrofit2.Call;

/**
 * One tab of a board (ForumPlatePagerAdapter): the tab's threads as module rows, a page at a time
 * from getForumPlate, each next page after the cursor of the last. It starts over on its tab's
 * TabRefreshEvent, on a thread type or sort pick and when a thread is published on the board, and
 * then posts RefreshDoneEvent.
 */
public class ForumPlateTabFragment extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * Kept as text. ForumRefreshEvent's fid is turned into a string before it is compared with
     * this.
     */
    public String fid;
    public int tabId;
    public int typeId;
    public int sortId;
    /** The tab's index in the board's pager, which the sort filter names. */
    public int position;
    /**
     * page 1 and cursor "0" are the start state that reload restores. After each success, page is
     * one past the page received.
     */
    public int page = 1;
    public String cursors = "0";
    /**
     * True while a next-page request is pending. The scroll loader reads it through isLoading so
     * it does not fire twice.
     */
    public boolean loadingMore;
    public boolean canLoadMore = true;
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter delegateAdapter;
    public RecyclerViewMoreLoader moreLoader;
    /**
     * The pending request, kept so reload can cancel it.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> currentCall;

    public static ForumPlateTabFragment newInstance(String fid, int tabId, int typeId, int sortId, int position) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putInt("tab_id", tabId);
        args.putInt("type_id", typeId);
        args.putInt("sort_id", sortId);
        args.putInt("position", position);
        ForumPlateTabFragment fragment = new ForumPlateTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate_tab;
    }

    @Override
    public void init() {
        // The check keeps a second init on the same instance from registering the fragment twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Expects the arguments that newInstance sets. A fragment made any other way has none.
        Bundle args = getArguments();
        fid = args.getString("fid");
        tabId = args.getInt("tab_id");
        typeId = args.getInt("type_id");
        sortId = args.getInt("sort_id");
        position = args.getInt("position");
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new InfoFlowDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addItemDecoration(new ModuleDivider(mContext, delegateAdapter.getAdapters()));
        moreLoader = new RecyclerViewMoreLoader(new LoadMoreCallback() {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public int getThreshold() {
                return 4;
            }

            @Override
            public boolean isEnabled() {
                // page only passes 1 after the first page succeeds (page = requested + 1), so
                // scrolling never fetches a next page before the first one has come.
                return page > 1;
            }

            @Override
            public boolean canLoadMore() {
                return canLoadMore;
            }

            @Override
            public void loadMore() {
                // Set before the request so that further scroll events during it are ignored.
                // onAfter clears it.
                loadingMore = true;
                delegateAdapter.setFooterState(1103);
                loadPage();
            }
        });
        recyclerView.addOnScrollListener(moreLoader);
        // A failed next page is tried again from the footer.
        delegateAdapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                // Only the failed-page state reacts. A tap on any other footer state does nothing.
                if (footerState == 1106) {
                    delegateAdapter.setFooterState(1103);
                    loadPage();
                }
            }
        });
        // Full-screen loading for the first page. Later pages show progress only in the footer.
        mLoadingView.showLoading(true);
        loadPage();
    }

    /** Starts the list over from its first page. */
    public void reload() {
        if (currentCall != null) {
            // Cancelled so a late answer for the old settings cannot mix into the new list. onFail
            // ignores cancelled calls.
            currentCall.cancel();
        }
        page = 1;
        cursors = "0";
        loadingMore = false;
        loadPage();
    }

    private void loadPage() {
        // The callbacks use this copy, not page, which can change before the answer comes.
        final int requested = page;
        // page and cursors come from the previous success. A next page needs the cursor returned
        // with the page before it.
        currentCall = HttpClient.getInstance().create(ForumApi.class).getForumPlate(page, typeId, fid, tabId, sortId, cursors);
        currentCall.enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                mLoadingView.dismissLoadingView();
                ModuleDataEntity.DataEntity entity = data.getData();
                // More pages are offered only when this answer has module data. A null entity ends
                // the list.
                canLoadMore = entity != null && entity.hasModuleData();
                delegateAdapter.setFooterState(canLoadMore ? 1104 : 1105);
                if (requested == 1) {
                    // A first page clears the old rows before adding, so a reload replaces the
                    // list. An answer with no module data shows the empty view.
                    delegateAdapter.cleanDataWithNotify();
                    if (!canLoadMore) {
                        mLoadingView.showEmpty(false);
                    }
                }
                if (entity != null) {
                    delegateAdapter.addData(entity.getFeed());
                    // The cursor the server returned becomes the cursor for the next request.
                    cursors = entity.getCursors();
                    if (requested == 1) {
                        onFirstPage(entity);
                    }
                }
                // Advances from the page that was asked for, even when entity is null. For
                // example, an answer for page 3 sets page to 4.
                page = requested + 1;
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                // A call given up for a reload is no failure.
                if (!call.isCanceled()) {
                    failed(requested, code);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                failed(requested, ret);
            }

            @Override
            public void onAfter() {
                // Cleared on every outcome, so a failed next page does not block later scroll
                // loads.
                loadingMore = false;
                if (requested == 1) {
                    // Posted once per first-page request, on both success and failure.
                    MyApplication.getBus().post(new RefreshDoneEvent());
                }
            }
        });
    }

    /** The list's first page came; a host that shows the board's ext (header, types) reads it here. */
    protected void onFirstPage(ModuleDataEntity.DataEntity entity) {
    }

    private void failed(int requested, int code) {
        // A failed later page changes only the footer and keeps the rows shown. Its retry is the
        // footer click handled in init.
        if (requested > 1) {
            delegateAdapter.setFooterState(1106);
            return;
        }
        mLoadingView.showFailed(code);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading(true);
                // The retry runs reload, not loadPage, so it also cancels any pending call and
                // resets the cursor to "0".
                reload();
            }
        });
    }

    public void scrollToTop() {
        // recyclerView is set only in init, so this can be called before the view exists.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void onEvent(TabRefreshEvent event) {
        // Refresh events carry a tab id, and only the tab whose id matches reloads.
        if (event.getTabId() == tabId) {
            reload();
        }
    }

    public void onEvent(TypeSelectEvent event) {
        // There is no tab check: every registered tab of this class takes the new type and
        // reloads.
        typeId = event.getTypeId();
        reload();
    }

    public void onEvent(SortSelectEvent event) {
        // The sort filter names a pager position, so only the tab at that position changes its
        // sort.
        if (event.getPosition() == position) {
            sortId = event.getSortId();
            reload();
        }
    }

    /** A thread was published: the board's lists show it. */
    public void onEvent(ForumRefreshEvent event) {
        // Compared as strings: an event fid of 12 matches the fid "12".
        if (String.valueOf(event.getFid()).equals(fid)) {
            reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so a destroyed tab no longer receives events.
        MyApplication.getBus().unregister(this);
    }
}
