/*
 * Lists new topics page by page in a RecyclerView with swipe-to-refresh, starting the first
 * request only when the fragment first becomes visible to the user. loadTopics requests the page
 * held in the page field. On success it clears the adapter for page 1, appends the rest, and sets
 * noMoreData and the adapter's footer state from the result size. The scroll listener loads the
 * next page when scrolling stops on the last item and noMoreData is false, setting noMoreData
 * before the request so one stop triggers one load. Pull-to-refresh and the handler's message 1
 * both reload through loadTopics.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityLoader;
import com.qianfanyun.base.BaseFragment;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.pai.PaiNewTopicEntity;
import com.pelmevex.app101945.fragment.pai.adapter.TopicAdapter;
import com.wangjing.utilslibrary.LogUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PaiNewTopicFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pai_newtopic_toolbar)
    Toolbar toolbar;

    private LinearLayoutManager layoutManager;
    /**
     * Cleared by hideToolbar and read once in initViews, so that call only takes effect before
     * init.
     */
    private boolean showToolbar = true;

    private int page = 1;
    private boolean firstLoad = true;

    /**
     * Starts true so scrolling cannot request more before a page has succeeded; the scroll
     * listener also sets it before each load so a second load cannot start while one is pending.
     */
    private boolean noMoreData = true;
    private TopicAdapter adapter;
    private List<PaiNewTopicEntity.DataEntity> topicList = new ArrayList<>();

    private EntityLoader<PaiNewTopicEntity> dataRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_newtopic;
    }

    /**
     * Loads page 1 the first time the fragment becomes visible; later visibility changes do
     * nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            loadTopics(page);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void init() {
        initViews();
    }

    private void initViews() {
        if (!showToolbar) toolbar.setVisibility(View.GONE);
        dataRequest = new EntityLoader<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadTopics(page);
            }
        });
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept from the latest onScrolled so the idle check can compare it with the item
            // count.
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires on the idle state (0) when the last visible position is the adapter's
                // final item.
                if (newState == 0 && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    if (!noMoreData) {
                        noMoreData = true;
                        page++;
                        loadTopics(page);
                        LogUtil.d("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new TopicAdapter(getActivity(), topicList, handler);
        recyclerView.setAdapter(adapter);
    }

    /**
     * pageNum only decides how the result is handled, with page 1 replacing and later pages
     * appending; the request itself sends the current page field.
     */
    private void loadTopics(final int pageNum) {
        if (dataRequest == null) {
            dataRequest = new EntityLoader<>();
        }
        dataRequest.requestNewTopics(page, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResult((PaiNewTopicEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and error, so the refresh spinner always stops.
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                // Errors on later pages leave the list and footer untouched, and step the page back
                // so the next scroll retries it. Only the first page swaps to the error view with a
                // retry.
                if (pageNum == 1) {
                    loadingView.showError(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadTopics(page);
                        }
                    });
                } else if (page == pageNum) {
                    page--;
                    noMoreData = false;
                }
            }

            public void handleResult(final PaiNewTopicEntity entity) {
                super.onSuccess(entity);
                try {
                    loadingView.dismissLoadingView();
                    if (entity.getRet() == 0) {
                        // Example: a page with 3 topics sets noMoreData false and footer state 1,
                        // appends them, then switches the footer to state 2 because 3 is below 5,
                        // while scrolling to the end can still request the next page.
                        int noticeEntityList = entity.getData().size();
                        if (pageNum == 1) {
                            adapter.clear();
                            if (noticeEntityList == 0) {
                                loadingView.showEmpty();
                            }
                        }
                        if (noticeEntityList > 0) {
                            noMoreData = false;
                            adapter.setFooterState(1);
                        } else {
                            noMoreData = true;
                            adapter.setFooterState(2);
                        }
                        // Appending at the current item count keeps earlier pages in place; for
                        // page 1 the adapter was cleared just above.
                        adapter.addData(entity.getData(), adapter.getItemCount());
                        if (noticeEntityList < 5) {
                            adapter.setFooterState(2);
                        }
                    } else {
                        // A nonzero ret sets footer state 3 for every page, and page 1 also shows
                        // the error view with a retry.
                        adapter.setFooterState(3);
                        if (pageNum == 1) {
                            loadingView.showError(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadTopics(page);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the result, such as from a null data list, is
                    // caught and only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must be called before init for the toolbar to be hidden.
     */
    public void hideToolbar() {
        showToolbar = false;
    }

    /**
     * Passed to TopicAdapter; a message with what 1 reloads the current page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadTopics(page);
            }
        }
    };
}
