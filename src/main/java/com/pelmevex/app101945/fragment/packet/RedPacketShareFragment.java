/*
 * Shows a paged list of red-packet share records and reloads it after login, on pull-to-refresh,
 * on scrolling to the end, or on messages from the adapter. Every load goes through requestPage,
 * which sends the current mode and page to RedPacketApi.getShareList. The fields page, mode,
 * hasMore and requestFinished are shared between the scroll listener, the handler and the
 * callbacks. Page 1 replaces the adapter's data and later pages are appended to it. The response
 * size decides whether the scroll listener may ask for the next page.
 */
package com.pelmevex.app101945.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.adapter.RedPacketShareAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import callback.HttpCallback;

import api.RedPacketApi;

import http.HttpClient;

import retrofit2.Call;

public class RedPacketShareFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initViews with this fragment's handler, so the adapter can send messages 1 and
     * 1103 back to it.
     */
    public RedPacketShareAdapter adapter;
    /**
     * 1-based page index. It is reset to 1 by login, refresh and mode switches, and it is raised
     * only by the scroll listener.
     */
    public int page = 1;
    public LinearLayoutManager layoutManager;
    /**
     * Set by each successful response. It stays false until the first page arrives, so scrolling
     * cannot trigger paging before then.
     */
    public boolean hasMore = false;
    /**
     * List mode sent to the server. The handler toggles it between 1 and 2.
     */
    public int mode = 1;
    /**
     * False while a request is in flight and set true in onAfter. It keeps the scroll listener
     * from firing overlapping page loads.
     */
    public boolean requestFinished;

    public static RedPacketShareFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketShareFragment fragment = new RedPacketShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initData() {
        initViews();
        initListeners();
        if (null != loadingView) {
            loadingView.showLoading(false);
        }
        // Registration comes before the first request, so a login event sent while page 1 loads
        // still triggers a reload. It is undone in onDestroy.
        MyApplication.getBus().register(this);
        requestPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 当用户登录成功，刷新列表
     */
    public void onEvent(LoginEvent event) {
        if (null != loadingView) {
            loadingView.showLoading(false);
        }
        // The page is reset before requesting so the response goes through the page-1 branch and
        // replaces the list instead of appending.
        page = 1;
        requestPage();
    }

    private void refreshData() {
        page = 1;
        if (null != loadingView) {
            loadingView.showLoading(false);
        }
        requestPage();
    }

    private void initViews() {
        // The adapter is bound to the RecyclerView here. initListeners depends on adapter and
        // layoutManager already existing.
        adapter = new RedPacketShareAdapter(context, handler);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestPage();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll callback so the idle-state check can use the last position
            // and direction seen.
            private int lastVisibleItem;
            private int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All five must hold. For example, with 20 items and last visible index 19,
                // scrolling has stopped, no request is pending, the server reported more, and the
                // last movement was downward (dy > 0).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && requestFinished && hasMore && lastDy > 0) {
                    // The footer is set before the page is raised. 1103 is also the message value
                    // that the handler answers by re-requesting the current page.
                    adapter.setFooterState(1103);
                    page++;
                    requestPage();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void requestPage() {
        // Cleared first so a scroll that stops mid-request does not also raise page. onAfter sets
        // it back.
        requestFinished = false;
        HttpClient.getInstance().create(RedPacketApi.class).getShareList(mode, page)
                .enqueue(new HttpCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
                    @Override
                    public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> entity) {
                        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (null != loadingView) {
                            loadingView.dismissLoadingView();
                        }
                        // page is read when the response arrives, not when the request was sent. A
                        // reset to 1 in the meantime turns an appended page into a replacement.
                        if (page == 1) {
                            adapter.setData(mode, entity.getData());
                        } else if (entity.getData() != null) {
                            adapter.addData(entity.getData().getList());
                        }
                        // A page of more than 5 items counts as "more available": 6 items keeps
                        // paging, while 5, an empty list or null data stops it.
                        if (entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 5) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> entity, int code) {
                        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // With a loading view, the failure screen's retry calls requestPage again
                        // with the unchanged page and mode. Without one, only the footer state
                        // changes.
                        if (loadingView != null) {
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestPage();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable e, int code) {
                        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingView != null) {
                            loadingView.showFailed(code);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestPage();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Runs after success, other return codes and failures alike, so paging is
                        // never left blocked.
                        requestFinished = true;
                    }
                });

    }

    /**
     * Receives messages from the adapter. It runs on the thread whose Looper was current when the
     * fragment was constructed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Switching modes restarts at page 1, so the new mode's first page replaces the
                // old list.
                case 1:
                    // 切换列表模式并从第一页重新加载
                    if (mode == 1) {
                        mode = 2;
                    } else {
                        mode = 1;
                    }
                    page = 1;
                    requestPage();
                    break;
                // Repeats the last request without changing page or mode.
                case 1103:
                    requestPage();
                    break;
            }
        }
    };
}
