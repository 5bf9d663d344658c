/*
 * Shows a paged list of forum entries fetched through EntityRequester with the sort "hits", and
 * supports pull-to-refresh and load-more on scroll. init binds the views, builds the requester and
 * list, then requests page 1. The loadData callback feeds HotForumAdapter, toggles the loading
 * flag and footer state, and switches the full-screen loading view between loading, empty and
 * failed. The page and loading fields are shared by the scroll listener, the refresh listener, the
 * retry handler and the callbacks. page names the page to fetch next or again; loading blocks
 * scroll-triggered requests while one is pending or after an empty page.
 */
package com.pelmevex.app101945.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityRequester;
import com.pelmevex.app101945.activity.Forum.adapter.HotForumAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.forum.Forum_48HotActivityEntity;
import com.wangjing.utilslibrary.LogUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class Forum_48HotActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.imv_publish)
    ImageButton imv_publish;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private LinearLayoutManager layoutManager;

    /**
     * Starts true so scrolling cannot request page 2 before page 1 has returned rows; only a
     * successful non-empty page sets it false.
     */
    private boolean loading = true;//判断recyclerView是否加载完
    /**
     * Advanced before each load-more request and reset to 1 on refresh, so after a failed page it
     * still names that page for a retry.
     */
    private int page = 1;//页数
    private List<Forum_48HotActivityEntity.DataEntity> dataList = new ArrayList<>();
    private HotForumAdapter adapter;
    private String sortBy = "hits";
    private EntityRequester<Forum_48HotActivityEntity> requester;//请求数据

    public static final int TRYAGAIN = 1;//重试
    /**
     * The adapter is given this handler; a message whose what is TRYAGAIN reloads the current page
     * with the current sort, e.g. page 3 again after page 3 failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                loadData(page, sortBy);
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind. initViews must run before loadData
        // because it creates the requester that loadData uses.
        setContentView(R.layout.activity_forum_48hot);
        ButterKnife.bind(this);
        setSlideBack();
        initViews();
        initListeners();
        mLoadingView.showLoading();
        loadData(page, sortBy);
    }


    public void setAppTheme() {

    }

    private void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);
        requester = new EntityRequester<>();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        swiperefreshlayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts at page 1; handleResult then clears the adapter before
                        // adding the fresh rows.
                        page = 1;
                        loadData(page, sortBy);
                    }
                }
        );
        recyclerView.setHasFixedSize(true);
        layoutManager =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The next page is requested only when three things hold: scrolling has stopped, the last
        // visible position plus one equals adapter.getItemCount(), and no request is pending.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll, so the idle check below sees the last position shown when
            // the scroll stopped.
            private int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with getItemCount() returning 21, the condition holds only when
                // position 20 is the last visible one as scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible + 1 == adapter.getItemCount()) {
                    if (!loading) {
                        // Set before the request so further idle events at the bottom do not send
                        // a second request for the same page.
                        loading = true;
                        page = page + 1;
                        loadData(page, sortBy);
                        LogUtil.d("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new HotForumAdapter(this, dataList, handler);
        recyclerView.setAdapter(adapter);
    }



    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "点击了发布", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * pageNum and sortType are final so the callbacks can tell a first-page load from a later one
     * and reuse the sort for retries.
     */
    private void loadData(final int pageNum, final String sortType) {

        requester.requestForum48Hot(pageNum, sortType, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                Forum_48HotActivityEntity entity = (Forum_48HotActivityEntity) response;
                handleResult(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Stops the pull-to-refresh spinner once the request ends, whether it succeeded or
                // failed; any exception here is printed and ignored.
                super.onAfter();
                try {
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // A first-page failure replaces the screen with the failed view, whose retry shows
                // loading and requests page again. A later page only sets footer state 3 and
                // leaves loading true, so scrolling requests nothing more until a retry succeeds.
                if (pageNum == 1) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            loadData(page, sortType);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }

            // Called from onSuccess after the cast. A ret of 0 counts as success; any other ret is
            // reported as a failure with that code.
            public void handleResult(Forum_48HotActivityEntity entity) {
                super.onSuccess(entity);
                try {
                    mLoadingView.dismissLoadingView();
                    if (entity.getRet() == 0) {
                        int dataCount = entity.getData().size();
                        if (pageNum == 1) {
                            // Clearing here rather than in the refresh listener keeps the old rows
                            // visible until the new first page arrives.
                            adapter.clear();
                            if (dataCount == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        // New rows are appended at position adapter.getItemCount().
                        adapter.addData(entity.getData(), adapter.getItemCount());
                        // Example: page 5 returning 0 rows sets footer state 2 and keeps loading
                        // true, which stops load-more requests until a later request returns rows.
                        if (dataCount > 0) {
                            loading = false;
                            adapter.setFooterState(1);
                        } else {
                            loading = true;
                            adapter.setFooterState(2);
                        }
                    } else {
                        // Footer state 3 is set for a non-zero ret on any page; only page 1 also
                        // shows the full-screen failure.
                        adapter.setFooterState(3);
                        if (pageNum == 1) {
                            mLoadingView.showFailed(entity.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    loadData(page, sortType);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // On any exception during handling the remaining steps are skipped, and the
                    // exception is printed.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
