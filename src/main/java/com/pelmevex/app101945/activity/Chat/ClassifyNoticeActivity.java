/*
 * Shows classified notices as a paged list in a RecyclerView, with pull to refresh and loading
 * more when scrolling stops on the last item. Both paths call getData, which requests the current
 * page and, on success, clears the adapter for page 1, appends the rows, advances page and sets
 * the footer state. The page and hasMore fields are shared by the listeners and the request
 * callback. RefreshHandler is handed to NoticeAdapter so the adapter can trigger getData again
 * with a message whose what is 1103.
 */
package com.pelmevex.app101945.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.adapter.NoticeAdapter;
import com.pelmevex.app101945.api.PagedDataLoader;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.chat.ClassifyNoticeEntity;
import com.qianfanyun.base.base.BaseActivity;

import java.lang.ref.WeakReference;

public class ClassifyNoticeActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView cleanView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NoticeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created at field initialisation and passed to the adapter in initViews, so it exists before
     * the adapter is built.
     */
    private RefreshHandler handler = new RefreshHandler(this);

    //是否还有更多
    private boolean hasMore = true;
    /** The next page to load; a pull to refresh starts again at 1. */
    private int page = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_notice);

        setSlideBack();
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        cleanView = (TextView) findViewById(R.id.tv_clean);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        setBaseBackToolbar(toolbar, "分类通知");
        initViews();
        // initViews must run first because the request callbacks use adapter and
        // swipeRefreshLayout.
        getData();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoticeAdapter(this, handler);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next successful response clear the adapter instead of
                // appending.
                page = 1;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every onScrolled call and read once the scroll becomes idle.
            private int lastVisiblePosition;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 10 items, a load starts only when the last visible index is 9 and the
                    // previous page reported more data.
                    if (lastVisiblePosition + 1 == adapter.getItemCount() && hasMore) {
                        adapter.setFooterState(1103);
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void setAppTheme() {
    }

    protected void onLoadData() {

    }

    /** Loads the next page of notices (page 1 replaces the list). */
    public void getData() {
        // For example, if page 3 is in flight and the user pulls to refresh, page becomes 1 and
        // the page 3 response fails this check.
        final int requestPage = page;
        new PagedDataLoader<ClassifyNoticeEntity>().requestClassifyNotice(page, getLocalClassName(), new HttpCallback<ClassifyNoticeEntity>() {
            @Override
            public void onSuccess(ClassifyNoticeEntity entity) {
                // A refresh restarted at page 1 while this page was loading; its rows are stale.
                if (requestPage != page) {
                    return;
                }
                // A nonzero ret is handled like a failed request and passed on as the error id.
                if (entity.getRet() != 0) {
                    onError(null, null, entity.getRet());
                    return;
                }
                mLoadingView.dismissLoading();
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addData(entity.getData());
                // A full page is taken to mean more may follow: 10 rows sets hasMore, 7 clears it.
                // If the last page holds exactly 10 rows, one more request is made.
                hasMore = entity.getData().size() == 10;
                // page only advances on success, so a failed page is requested again with the same
                // number.
                page++;
                adapter.setFooterState(hasMore ? 1104 : 1105);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                // If the first page fails, the whole screen shows the failure state; if a later
                // page fails, only the footer changes and the loaded rows stay.
                if (page == 1) {
                    mLoadingView.showFailed(id);
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onAfter() {
                // Stops the refresh indicator for every request, including load-more requests.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * While the activity is not finishing, a message with what == 1103 calls getData again.
     * Other messages are ignored.
     */
    public static class RefreshHandler extends Handler {
        /**
         * A weak reference lets the activity be collected even while messages for this handler are
         * still queued.
         */
        private WeakReference<ClassifyNoticeActivity> activityRef;

        RefreshHandler(ClassifyNoticeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClassifyNoticeActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1103:
                        activity.getData();
                        break;
                }
            }
        }
    }

}
