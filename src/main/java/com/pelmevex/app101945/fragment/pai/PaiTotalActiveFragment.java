/*
 * Shows a paged list of PaiTotalActiveEntity.DataEntity rows in a RecyclerView, with
 * pull-to-refresh and loading of the next page when the list is scrolled to its end. loadData
 * requests the current page through EntityLoader, and handleResult replaces the rows on page 1 or
 * appends them on later pages, then advances page. canLoadMore is cleared in onBefore and set
 * again in onAfter, which keeps the scroll trigger from starting a second request while one is
 * running. isFirstLoad decides whether loading and failures appear in the full-screen statusLayout
 * or in the adapter footer. The adapter can ask for a reload through messageHandler, and
 * ItemUpdateEvent updates a single row.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityLoader;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app101945.base.ImageLoader;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.pai.PaiTotalActiveEntity;
import com.pelmevex.app101945.event.ItemUpdateEvent;
import com.pelmevex.app101945.fragment.pai.adapter.Pai24hActiveAdapter;
import com.wangjing.utilslibrary.LogUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class PaiTotalActiveFragment extends BaseHomeFragment {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView       recyclerView;

    private LinearLayoutManager layoutManager;
    private Pai24hActiveAdapter adapter;
    private List<PaiTotalActiveEntity.DataEntity>  dataList;
    private EntityLoader<PaiTotalActiveEntity> dataLoader;
    private String requestTag;
    /**
     * Stays true until the first response with ret 0. Until then, loading and failures use
     * statusLayout rather than the list footer.
     */
    private boolean  isFirstLoad  = true;
    /**
     * The next page to request, counting from 1. Refresh resets it to 1, and every ret-0 response
     * advances it, including an empty one.
     */
    private int      page         = 1;
    private boolean  canLoadMore  = true;
    /**
     * Given to the adapter in initRecyclerView; a message whose what is 1204 reloads the current
     * page, so it runs only after adapter is set.
     */
    private Handler  messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1204){
                //重新请求数据
                loadData();
                adapter.setFooterState(5);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paitotalhactive;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initData() {
        // Unregistered in onDestroy.
        MyApplication.getBus().register(this);
        dataLoader = new EntityLoader<>();
        // The same tag is passed to ImageLoader.cancel in onDestroy.
        requestTag = getClass().getName();
        // The adapter must exist before loadData, because the request callbacks write to it.
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new Pai24hActiveAdapter(getContext(),messageHandler);
        recyclerView.setAdapter(adapter);
        initListeners();


    }

    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新  通常请求第一页数据
                adapter.setFooterState(5);
                page = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when the last adapter position is on screen, the scroll has come to rest
                // and no request is running. For example, with 11 items and last visible position
                // 10, 10 + 1 == 11, so the next page is requested.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && canLoadMore) {
                    adapter.setFooterState(5);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        // Captured so a late response can be matched to its page. If page 3 is in flight and a
        // refresh sets page to 1, the page-3 response arrives with page 1 != 3 and is dropped.
        final int requestPage = page;
        dataLoader.requestData(page, 0, requestTag, new HttpCallback<PaiTotalActiveEntity>() {

            @Override
            public void onSuccess(PaiTotalActiveEntity response) {
                super.onSuccess(response);
                // A refresh restarted at page 1 while this page was loading; its rows are stale.
                if (requestPage == page) {
                    handleResult(response);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                //加载中,暂不加载更多
                canLoadMore = false;
                //加载状态布局
                if (isFirstLoad) {
                    // Only the first load covers the screen; later loads show the footer state set
                    // by their caller.
                    statusLayout.showLoading(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                //加载完成,可以加载更多
                canLoadMore = true;
                //结束刷新功能
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                // Any exception thrown while updating the failure UI is caught and printed, so it
                // does not escape the callback.
                try {
                    if (isFirstLoad) {
                        //第一次加载失败,显示失败状态. 再次加载显示  加载更多  失败
                        statusLayout.showFailed(statusCode);
                        statusLayout.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击了刷新button,重新加载数据
                                loadData();
                            }
                        });
                    } else if (adapter != null) {
                        adapter.setFooterState(8);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    private void handleResult(PaiTotalActiveEntity response) {
        // A non-zero ret counts as failure, and the same value is passed to showFailed as the
        // status code.
        if (response.getRet() != 0) {
            if (isFirstLoad) {
                //第一次加载失败,显示失败状态. 再次加载显示  加载更多  失败
                statusLayout.showFailed(response.getRet());
                statusLayout.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击了刷新button,重新加载数据
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(8);
            }
        } else {
            if (isFirstLoad) {
                statusLayout.dismissLoadingView();
                isFirstLoad = false;
            }
            if (response.getData().size() != 0) {
                // 下拉刷新,上拉加载更多
                if (page == 1) {
                    adapter.clear();
                    adapter.addData(response.getData());
                    page ++;
                } else {
                    adapter.addData(response.getData());
                    page ++;
                }
                adapter.setFooterState(6);
            } else {
                // An empty page 1 still clears the list, so a refresh that returns nothing leaves
                // no stale rows. page advances either way.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.setFooterState(7);
                page ++;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoader.cancel(requestTag);
        // Pending 1204 messages are removed before the handler is dropped, so a queued reload
        // cannot run on the destroyed fragment.
        messageHandler.removeMessages(1204);
        messageHandler = null;
        dataLoader = null;
        adapter = null;
        dataList = null;
        layoutManager = null;
        if (recyclerView != null) recyclerView.setAdapter(null);
        // Matches the register call in initData.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Jumps to position 20 first, so the smooth scroll back to the top crosses at most 20
            // rows.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                // Starts the refresh after 1000 ms. By then onDestroy may have nulled adapter,
                // which is why the runnable checks it first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null) {
                            return;
                        }
                        adapter.setFooterState(5);
                        page = 1;
                        loadData();
                    }
                }, 1000);

            }
        }
    }

    /**
     * Changes only the row at the event's position, and only when isChanged is true.
     */
    public void onEventMainThread(ItemUpdateEvent event){
        LogUtil.d("onEventMainThread","total active: " + event.isChanged());
        if (event.isChanged()){
            adapter.updateItem(event.getPosition(),event.getStatus());
        }
    }
}
