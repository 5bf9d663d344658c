/*
 * Shows a two-column grid of topic feed modules for one tab, either as a home column or inside a
 * channel, with a topic header that hides and shows as the list scrolls. init registers for bus
 * events and sets up the views and listeners, then loadCachedData shows any cached first page
 * before loadData asks the server. Each successful response goes through showData, which replaces
 * or appends adapter data, caches page one and advances page, while cursor carries the server's
 * paging cursor into the next request. The page, cursor, loading and hasMore fields are shared by
 * the scroll-driven more-loader, the refresh paths and the network callbacks, and resetPaging must
 * run before any fresh first-page request.
 */
package com.pelmevex.app101945.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.entity.home.HomeTopicEntity;
import com.pelmevex.app101945.fragment.adapter.column.ColumnTopicAdapter;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.util.ValueUtils;
import com.pelmevex.app101945.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;

import image.DisplayOptions;
import image.ImageLoader;

import cache.DataCache;

import api.ApiService;

import http.HttpClient;

import retrofit2.Call;

import loadmore.LoadMoreCallback;
import callback.HttpCallback;
import storage.SpUtil;
import event.EventMessage;

/**
 * Serves both as a home column and as a channel tab; isInChannel decides who controls
 * pull-to-refresh and whether channel tag events trigger reloads.
 */
public class HomeTopicFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout topLayout;
    public RImageView topicIcon;
    public TextView topicName;
    public TextView topicContent;
    public CoordinatorLayout coordinatorLayout;
    public static final String TAG = "HomeTopicFragment";
    public ColumnTopicAdapter adapter;

    /**
     * One-based page number sent with each request. showData increments it after every page it
     * shows, and resetPaging puts it back to 1. page == 1 is what makes a response replace the
     * adapter data instead of appending to it.
     */
    public int page = 1;
    /**
     * Cursor returned by the last successful response and sent with the next request; "0" starts
     * the feed from the beginning.
     */
    public String cursor = "0";
    /**
     * True while a request is in flight, so the more-loader does not start a second one; onAfter
     * clears it whatever the outcome.
     */
    public boolean loading = false;
    /**
     * Mirrors whether the last response had module data; once false, the more-loader stops asking
     * for pages until a refresh sets it again.
     */
    public boolean hasMore = true;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Stays null until initViews builds it from tabId, so cache reads and writes depend on
     * initViews running first.
     */
    public String cacheKey = null;
    public DataCache cacheHelper;
    public CommonBehavior behavior;
    /**
     * Last enqueued request, kept so resetPaging can cancel it before a new first page is
     * requested.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;

    @Override
    public int getLayoutId() {
        // Reads is_in_channel, which newInstance stores, as a side effect of supplying the layout;
        // it stays false when there are no arguments or the key is absent.
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_topic;
    }

    @Override
    public void init() {
        loadingView.showLoading(false);
        // The guard stops a second registration if init runs again; onDestroyView unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initViews();
        initListeners();
        // Must come after initViews, because the cache load needs cacheKey, the adapter, the
        // loading view and swipeRefreshLayout to be ready.
        loadCachedData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Acts only inside a channel whose auth entity carries the same tag as the event. It then
     * cancels any pending request, returns to the top and reloads page one.
     */
    public void onEvent(EventMessage event) {

        if (isInChannel && channelAuth != null) {
            if (event.getTag().equals(channelAuth.getTag())) {
                resetPaging();
                scrollToTop();
                loadData();

            }
        }
    }

    public void initTopHeader() {

    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
    }

    private void initViews() {
        swipeRefreshLayout = getRootView().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = getRootView().findViewById(R.id.recyclerview_topic);
        topLayout = getRootView().findViewById(R.id.ll_topic_top);
        topicIcon = getRootView().findViewById(R.id.smv_topic);
        topicName = getRootView().findViewById(R.id.tv_topic_name);
        topicContent = getRootView().findViewById(R.id.tv_topic_content);
        coordinatorLayout = getRootView().findViewById(R.id.nested_coordinatorlayout);
        initTopHeader();
        // One cache entry per tab, so tab 7 uses "topic_cache_key7" and tabs never overwrite each
        // other's first page.
        cacheKey = "topic_cache_key" + tabId;

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new ColumnTopicAdapter(context);
        // The span count of 2 matches the int[2] arrays that scrollToTop and
        // smoothScrollToTopAndRefresh pass to findFirstVisibleItemPositions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header view hides and reappears with scrolling, using offsets of 80 and 100 and a
        // 400 ms animation; the behavior also gets the channel flag.
        behavior = CommonBehavior.from(topLayout).setShowOffset(80)
                .setInChannel(isInChannel).setHideOffset(100).setDuration(400)
                .setInterpolator(new LinearOutSlowInInterpolator());
        // In a channel, pull-to-refresh is enabled only when the channel has no header of its own,
        // and the scroll listener leaves this setting alone there.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.hasChannelHeader(this));
        }
    }

    /**
     * Packs the tab and channel ids, the channel flag and the auth entity into the arguments;
     * is_in_channel is read back in getLayoutId.
     */
    public static HomeTopicFragment newInstance(int tabID, int channelID, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {

        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabID);
        bundle.putInt("channel_id", channelID);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        HomeTopicFragment fragment = new HomeTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListeners() {

        // Posted to the view's queue so the spinner is switched on once the layout is in place,
        // while the first load is under way.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh only while the list is at its top
                if (!isInChannel) {
                    swipeRefreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pages onward only while no request is in flight and the last response had module data;
        // the threshold of 4 is handed to RecyclerViewMoreLoader as is.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getThreshold() {
                return 4;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return hasMore;
            }

            @Override
            public void loadMore() {
                loading = true;
                // The footer is put into state 1103 before the next page is requested; onSuc later
                // sets it to 1104 or 1105.
                adapter.setFooterState(1103);
                loadData();
            }
        }));
    }

    /**
     * Only the first column's position is checked. From far down, for example first visible item
     * 40, it jumps to 11 and then to 0; from 11 or less it goes straight to 0.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            int[] last = layoutManager.findFirstVisibleItemPositions(new int[2]);
            if (last[0] > 11) {
                recyclerView.scrollToPosition(11);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * After a login, the spinner is shown and the feed reloads from page one.
     */
    public void onEvent(LoginEvent event) {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Sends the current page and cursor with the stored select_name, or an empty string when none
     * is saved. Every outcome ends in onAfter, which clears loading.
     */
    public void loadData() {
        loading = true;
        String selectName = SpUtil.getInstance().getString("select_name", "");
        call = HttpClient.getInstance().create(ApiService.class).getTopicData(tabId, channelId,
                page, cursor, selectName, ValueUtils.Companion.getRequestParam());
        call.enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

            @Override
            public void onAfter() {
                try {
                    loading = false;
                    onRequestFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
                try {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The failed view's retry repeats the same request, keeping page and cursor,
                    // so a failed later page is requested again as that page.
                    loadingView.showFailed(false, errorType);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.showLoading(false);
                            loadData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                try {
                    loadingView.dismissLoadingView();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (result.getData() != null) {
                        // onFirstPageLoaded gets the data only for the first page, before the
                        // empty checks below.
                        if (page == 1) {
                            onFirstPageLoaded(result.getData());
                        }
                        // hasModuleData alone decides the footer state and whether more pages are
                        // requested.
                        if (result.getData().hasModuleData()) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;

                        }
                        // A first page with no module data but with topic info shows the empty
                        // view and returns before cursor and showData. The adapter keeps its old
                        // contents and page stays 1. Inside a channel that has its own header, the
                        // empty view is not shown. An empty first page without topic info falls
                        // through to showData.
                        if (page == 1) {
                            if (!result.getData().hasModuleData()) {
                                if (result.getData().getExt() != null) {
                                    if (result.getData().getExt().getTopic() != null) {
                                        if (isInChannel) {
                                            if (!ChannelFragment.hasChannelHeader(HomeTopicFragment.this)) {
                                                loadingView.showEmpty(false);

                                            }
                                        } else {
                                            loadingView.showEmpty(false);
                                        }

                                        return;
                                    }

                                }
                            }
                        }
                        // The cursor changes only for responses that reach showData, so the early
                        // return above leaves the previous cursor in place.
                        cursor = result.getData().getCursors();
                        showData(result.getData(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
                try {
                    // Return code 1211 shows the pai_topic_error message on any page. Other codes
                    // show a failed view with retry only on the first page, while later pages just
                    // stop.
                    if (ret == 1211) {
                        loadingView.showEmptyMessage(getString(R.string.pai_topic_error), false);
                        return;
                    }
                    if (page == 1) {
                        loadingView.showFailed(false, result.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(false);
                                loadData();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public void clearCache() {
        // Removes only this tab's entry, and does nothing if loadCachedData has not yet created
        // the helper.
        if (cacheHelper != null) {
            cacheHelper.remove(cacheKey);
        }

    }

    @Override
    public View getHeaderView() {

        return null;
    }

    /**
     * The spinner turns on at once and the actual reload starts 500 ms later. It is skipped while
     * a refresh is already running, so repeated calls do not pile up requests.
     */
    @Override
    public void scrollToTopAndRefresh() {
        try {
            scrollToTop();
            if (behavior != null) {
                behavior.show();
            }
            if (swipeRefreshLayout != null) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                            resetPaging();
                            loadData();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as scrollToTopAndRefresh with animated scrolling, but nothing happens at all when
     * recyclerView is still null.
     */
    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                int[] last = layoutManager.findFirstVisibleItemPositions(new int[2]);
                if (last[0] > 11) {
                    recyclerView.smoothScrollToPosition(11);
                }
                recyclerView.smoothScrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                if (swipeRefreshLayout != null) {
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                        swipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(true);
                                resetPaging();
                                loadData();
                            }
                        }, 500);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public final void loadCachedData() {
        cacheHelper = DataCache.get(context);
        Object o = cacheHelper.getAsObject(cacheKey);
        // Cache entries still in the old HomeTopicEntity format are dropped
        if (o instanceof HomeTopicEntity.DataEntity) {
            cacheHelper.clear();
        }
        // Read again after the possible clear. The cast assumes that any entry still stored under
        // this key is a ModuleDataEntity.DataEntity.
        ModuleDataEntity.DataEntity data = (ModuleDataEntity.DataEntity) cacheHelper.getAsObject(cacheKey);
        // A non-empty cached feed is shown at once without being cached again. Because showData
        // has moved page to 2, page is set back to 1 so the network refresh replaces the cached
        // list instead of appending page 2.
        if (data != null && data.getFeed() != null && data.getFeed().size() != 0) {

            page = 1;
            showData(data, false);

            page = 1;
            loadingView.dismissLoadingView();
            swipeRefreshLayout.setRefreshing(true);
            loadData();
            return;
        }

        // Without a usable cache, the loading view from init stays up until the first response
        // arrives.
        loadData();
    }

    /**
     * With page 1 it sets up the header, caches the page if toCatch is set, and replaces the
     * adapter data. Other pages are appended. Either way page moves on by one, and null data shows
     * the empty view without changing page.
     */
    private void showData(ModuleDataEntity.DataEntity data, boolean toCatch) {

        if (data != null) {
            if (page == 1) {
                ModuleDataEntity.DataEntity.ExtEntity extEntity = data.getExt();
                if (extEntity != null) {
                    ModuleDataEntity.DataEntity.ExtEntity.TopicEntity topic = extEntity.getTopic();
                    if (topic != null) {
                        // With show_entrance 1, the header appears and the grid gets 70dp of top
                        // padding so its first row starts below the header. Any other value hides
                        // the header and removes the padding.
                        if (topic.getShow_entrance() == 1) {
                            topLayout.setVisibility(View.VISIBLE);
                            recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                        } else {
                            topLayout.setVisibility(View.GONE);
                            recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 0f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                        }
                        ImageLoader.INSTANCE.loadImage(topicIcon, topic.getIcon(), DisplayOptions.Companion
                                .builder().placeholder(R.color.color_c3c3c3).error(R.color.color_f2f2f2).build());
                        topicName.setText(topic.getName());

                        topicContent.setText(topic.getJoin_img_numStr());
                        topLayout.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), PaiTagActivity.class);
                                // The topic id is passed on as a string extra.
                                intent.putExtra("tag_id", topic.getId() + "");
                                startActivity(intent);
                            }
                        });
                    }
                }

                // toCatch is false for data that came from the cache, so cached pages are not
                // written back.
                if (toCatch) {
                    cacheHelper.put(cacheKey, data);
                }
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
            page++;
        } else {
            loadingView.showEmpty(false);

        }
    }

    private void resetPaging() {
        page = 1;
        cursor = "0";
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onRefresh() {
        resetPaging();
        loadData();
    }

    @Override
    public int getContentHeight() {
        // Returns 0 until initViews has found the refresh layout.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

}
