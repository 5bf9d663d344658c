/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and automatic loading of the next page
 * when scrolling stops at the bottom. initData sets up the views and then requests page 1. Every
 * request goes through loadData, whose callback fills the adapter, sets the footer state and
 * updates the page and isLoadingMore fields. Refresh, load-more and the failure retry buttons
 * share those two fields.
 */
package com.pelmevex.app101945.fragment.home;

import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityRequest;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.home.HomeHotEntity;
import com.pelmevex.app101945.activity.Forum.adapter.HotForumAdapter;
import com.wangjing.utilslibrary.LogUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HomeHotFragment extends BaseHomeFragment {

    private List<HomeHotEntity.DataEntity> dataList = new ArrayList<>();
    private HotForumAdapter adapter;

    private Handler handler;

    private LinearLayoutManager layoutManager;
    /**
     * Page last requested, starting at 1; refresh resets it to 1, load-more increments it before
     * the request, and a failed load-more steps it back.
     */
    private int page = 1;//页码
    /**
     * True while a next-page request is in flight, and also left true after a page returns fewer
     * than 5 items, so no further page is requested until a later success with 5 or more clears
     * it.
     */
    private boolean isLoadingMore;
    private EntityRequest<HomeHotEntity> dataLoader;//加载数据管理类


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void initData() {
        // Views must be set up first: initViews creates dataLoader and the adapter, which loadData
        // and its callback use.
        initViews();
        loadData(page);
    }

    private void initViews() {
        dataLoader = new EntityRequest<HomeHotEntity>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets only the page; isLoadingMore is set again when the response
                // arrives.
                page = 1;
                loadData(page);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Kept on every scroll so the idle-state check below has the latest value.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // 停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when the last item is visible, e.g. with 20 items, position 19.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            page++;
                            loadData(page);
                            LogUtil.d("onScrollStateChanged==》", "到底啦");
                        }
                    }
                }
                super.onScrollStateChanged(view, newState);
            }
        });

        adapter = new HotForumAdapter(getActivity(),dataList, handler);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter is the page being requested and shadows the field; the callback compares
     * against it, while HomeHotFragment.this.page is the field.
     */
    private void loadData(final int page) {
        dataLoader.getHomeHotData(page, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                handleSuccess((HomeHotEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Null check because the response may arrive after the views were unbound.
                if (null != swiperefreshlayout && swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // A failed first page has no list to fall back on, so the full failure view is
                // shown; its retry loads the field page, which is 1 here.
                if (page == 1) {
                    statusView.showFailed(id);
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(HomeHotFragment.this.page);
                        }
                    });
                } else {
                    // E.g. page 3 fails: the field goes back to 2 and the flag is cleared, so the
                    // next stop at the bottom requests page 3 again.
                    HomeHotFragment.this.page = page - 1;
                    isLoadingMore = false;
                }
            }

            public void handleSuccess(HomeHotEntity data) {
                super.onSuccess(data);
                try {
                    statusView.hide();
                    if (data.getRet() == 0) {//请求成功
                        int result = data.getData().size();

                        // The first page replaces the list; an empty first page also shows the
                        // empty state.
                        if (page == 1) {
                            adapter.clear();
                            if (result == 0) {
                                statusView.showEmpty();
                            }
                        }

                        // New items are appended at the current end of the adapter.
                        adapter.addData(data.getData(),adapter.getItemCount());
                        updateLoadState(data.getData().size());
                        // Fewer than 5 items marks the last page, e.g. 3 items give footer state 2
                        // and block further load-more.
                        if (result < 5) {//没有更多数据了
                            isLoadingMore = true;
                        } else {
                            isLoadingMore = false;
                        }
                    } else {
                        // A non-zero ret shows footer state 3 and the failure view with that code;
                        // retry reloads the current field page.
                        adapter.setFooterState(3);
                        statusView.showFailed(data.getRet());
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(HomeHotFragment.this.page);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while updating the views is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Maps an item count to a footer state: 5 or more gives 1, 0 to 4 gives 2; a negative count
     * leaves the footer unchanged.
     */
    private void updateLoadState(int result) {
        if (result >= 5) {
            adapter.setFooterState(1);
        } else if (result >= 0 && result < 5) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to row 5 first keeps the smooth scroll short, e.g. from row 40 it jumps to 5
            // and then animates to 0.
            if (layoutManager.findFirstVisibleItemPosition() > 5) {
                recyclerView.scrollToPosition(5);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homehot;
    }
}
