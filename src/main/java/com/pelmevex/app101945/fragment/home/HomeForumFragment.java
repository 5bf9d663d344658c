/*
 * Shows a forum column as a paged list of modules. initData reads the entity cached under a
 * per-tab key, shows it at once if there is one, then requests page 1 through loadPage. That
 * callback replaces the list and rewrites the cache on the first page, or appends later pages.
 * Paging state lives in page and cursors: each successful response stores the returned cursors and
 * increments page, and cancelRequestAndReset sets them back to 1 and "0" before a full reload from
 * pull-to-refresh, tab reselect, double tap or a matching channel event. When a first-page request
 * fails, the cached entity is shown instead, or a failure view whose click retries. applyForumInfo
 * fills a top banner that opens the forum's plate screen once a forum id is known.
 */
package com.pelmevex.app101945.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.util.ValueUtils;
import com.pelmevex.app101945.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import image.DisplayOptions;
import image.ImageLoader;

import cache.DataCache;

import api.ForumApi;

import http.HttpClient;

import callback.HttpCallback;

import loadmore.LoadMoreCallback;

import event.EventMessage;

import retrofit2.Call;

/**
 * The views below are filled by HomeForumFragment_ViewBinding, and its unbind sets them back to
 * null. For that reason the callbacks that can run late check swipeRefreshLayout or recyclerView
 * for null.
 */
public class HomeForumFragment extends BaseColumnFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top_forum)
    RelativeLayout rl_top_forum;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_forum)
    RImageView img_forum;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    /**
     * updateFooterState compares a cached feed's size against this value. scrollToTop also uses it
     * as the position it jumps to first when the list is far down.
     */
    public static final int PAGE_SIZE = 20;
    public InfoFlowDelegateAdapter delegateAdapter;
    public ModuleDataEntity.DataEntity moduleData;
    /**
     * The load-more callback sets this to true and onAfter clears it. While it is true,
     * RecyclerViewMoreLoader sees a load in progress and does not start a second one.
     */
    public boolean loadingMore;
    public CommonBehavior commonBehavior;
    public CoordinatorLayout mainContent;
    public VirtualLayoutManager layoutManager;
    public DataCache dataCache;
    /**
     * Starts true and is cleared the first time scrolling goes idle, so that first idle state
     * dismisses the loading view exactly once.
     */
    public boolean searchBarShown = true;
    /**
     * Next page to request. It starts at 1, goes up after each successful response and is reset by
     * cancelRequestAndReset. Only a page-1 response clears the list and writes the cache.
     */
    public int page = 1;
    /**
     * Sent with every request and replaced by the cursors of each successful response; it is reset
     * together with page.
     */
    public String cursors = "0";//上一页的光标位置
    /**
     * Stays -1 until applyForumInfo receives forum info, and while it is -1 a click on the top
     * banner does nothing.
     */
    public int forumId = -1;
    /**
     * Built in initData from tabId, so each tab keeps its own cached first page; it is null before
     * initData runs.
     */
    public String cacheKey = null;
    /**
     * Set from each successful response (or from a cached feed's size) and read by the load-more
     * callback to decide whether to ask for another page.
     */
    public boolean canLoadMore = true;
    /**
     * Holds only the most recent request, which cancelRequestAndReset cancels before a reload.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> currentCall;
    /**
     * Main-thread handler. Message 1 reloads the current page, and the handler also carries the
     * delayed dismissal of the loading view after a successful load.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
               loadPage(page);
            }
        }
    };

    /**
     * @param tabId     tab id
     * @param columnId  栏目ID
     * @param isInChannel    是否在频道内
     * @param auth    频道内TAB权限控制参数
     */
    public static HomeForumFragment newInstance(int tabId, int columnId, boolean isInChannel, ChannelAuthEntity auth) {
        HomeForumFragment f = new HomeForumFragment();
        // getLayoutResId reads is_in_channel back from these arguments and falls back to false
        // when it is absent; channel_id carries columnId.
        Bundle b = new Bundle();
        b.putInt("tab_id", tabId);
        b.putInt("channel_id", columnId);
        b.putBoolean("is_in_channel", isInChannel);
        b.putSerializable("channel_auth", auth);
        f.setArguments(b);

        return f;
    }

    @Override
    public int getLayoutResId() {
        // Without arguments, isInChannel keeps the value it already had.
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_forum;
    }

    /**
     * Needs the created view and the bound fields, because it calls getView(). initData calls it
     * before the first bindCachedData or loadPage, so the adapter exists by the time data arrives.
     */
    private void initViews() {
        mainContent = getView().findViewById(R.id.main_content);
        // The top forum banner reacts to scrolling through CommonBehavior with a 400 ms animation,
        // using offsets of 80 to show and 100 to hide.
        commonBehavior = CommonBehavior.from(rl_top_forum)
                .setInChannel(isInChannel)
                .setShowOffset(80)
                .setHideOffset(100)
                .setDuration(400)
                .setInterpolator(new LinearOutSlowInInterpolator());//动画的插值器
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // A change duration of zero makes item updates apply at once instead of animating.
            itemAnimator.setChangeDuration(0);
        }

        // The adapter shares the RecyclerView's pool and the layout manager. ModuleDivider
        // receives the adapter's list of sub-adapters.
        delegateAdapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        // A pull resets paging, shows the cached first page right away if one exists, then
        // requests page 1. onAfter turns the spinner off when the request ends.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cancelRequestAndReset();
                moduleData = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                if (moduleData != null) {
                    bindCachedData();
                }
                loadPage(page);
            }
        });
        // Inside a channel, pull-to-refresh is enabled only when ChannelFragment.isChannelRefresh
        // returns false for this fragment. Outside a channel, onScrolled toggles it instead.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isChannelRefresh(this));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs its body only once: the first time scrolling stops, it dismisses the
                // loading view and clears the flag.
                if (searchBarShown && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismiss();
                    searchBarShown = false;
                    LogUtil.e("ForumFragment", "hideSearchBarScrollStateChanged");
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Outside a channel, pull-to-refresh is allowed only while item 0 is fully
                // visible, so a drag in the middle of the list scrolls instead of refreshing.
                if (!HomeForumFragment.this.isInChannel) {
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            }
        });

        // Load-more trigger with a threshold of 4. It is skipped while loadingMore is set or after
        // a response has set canLoadMore to false.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreCallback() {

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
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return canLoadMore;
            }

            @Override
            public void loadMore() {
                // Marks the load as running and sets footer state 1103 before requesting the
                // current value of page.
                loadingMore = true;
                delegateAdapter.setFooterState(1103);
                loadPage(page);
            }
        }));
        rl_top_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before forum info has arrived are ignored, because forumId is
                // still -1.
                if (forumId != -1){
                    Intent intent = new Intent(context, ForumPlateActivity.class);
                    intent.putExtra("fid", String.valueOf(forumId));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The request always sends the field this.page together with cursors. The parameter page is
     * read only in onFail, to choose between the first-page cache fallback and the load-more
     * footer. Trace: page 1 succeeds, so the list is replaced and cached, page becomes 2 and
     * cursors takes the returned value; the next load-more then sends page 2 with those cursors.
     */
    private void loadPage(final int page) {
        // The string saved under select_name is sent as levelNums with every request; it is empty
        // when nothing is saved.
        String levelNums = storage.SpUtil.getInstance().getString("select_name", "");
        currentCall = HttpClient.getInstance().create(ForumApi.class).getForumData(tabId, channelId, this.page, cursors, levelNums, ValueUtils.Companion.getRequestParam());
        currentCall.enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Stops the refresh spinner and frees load-more. The null check covers a response
                // that arrives after the views were unbound.
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                    onRequestFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int rawCode) {
                try {
                    // On the first page it falls back to the cached entity; with no cache it shows
                    // a failure view whose click shows loading and retries. On later pages it only
                    // sets footer 1106 and leaves page unchanged, so the next load-more asks for
                    // the same page again.
                    if (page == 1) {
                        moduleData = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                        if (moduleData == null) {
                            loadingView.showFailed(false, rawCode);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    loadPage(HomeForumFragment.this.page);
                                }
                            });
                        } else {
                            bindCachedData();
                        }
                    } else {
                        delegateAdapter.setFooterState(1106);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    // Ret 0 with a non-null body counts as success. Ret 0 with null data goes to
                    // the else branch, like an error ret.
                    if (data.getRet() == 0 && data.getData() != null) {
                        // Whether more pages follow depends only on whether this response had
                        // module data, so an empty page stops load-more.
                        if (data.getData().hasModuleData()) {
                            delegateAdapter.setFooterState(1104);
                            canLoadMore = true;
                        } else {
                            delegateAdapter.setFooterState(1105);
                            canLoadMore = false;
                        }
                        if (HomeForumFragment.this.page == 1) {// 第一页需要清空
                            onFirstPageLoaded(data.getData());
                            // An empty first page that still carries forum ext shows the empty
                            // view, or in a channel where isChannelRefresh is true just dismisses
                            // loading. It then returns early, leaving the list, cache, banner,
                            // cursors and page as they were.
                            if (!data.getData().hasModuleData()
                                    && data.getData().getExt() != null
                                    && data.getData().getExt().getForum() != null) {//没有数据状态
                                if (isInChannel) {
                                    if (!ChannelFragment.isChannelRefresh(HomeForumFragment.this)) {
                                        loadingView.showEmpty(false);
                                    } else {
                                        loadingView.dismiss();
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                            // Clears, caches, then sets. The cache therefore always holds the
                            // latest first page, which the refresh and failure paths reuse.
                            delegateAdapter.cleanDataWithNotify();
                            dataCache.put(cacheKey, data.getData());
                            delegateAdapter.setData(data.getData());
                        } else {
                            // Later pages are appended and never written to the cache.
                            delegateAdapter.addData(data.getData());
                        }

                        if (data.getData().getExt() != null) {
                            HomeColumnForumExt hcf = data.getData().getExt().getForumInfo();
                            applyForumInfo(hcf);
                        }
                        // The loading view is dismissed 200 ms later on the main-thread handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
                            }
                        },200);
                        // Cursors and page advance only on a successful ret, so any failure keeps
                        // both and a retry asks for the same page. For example, after pages 1 and
                        // 2 succeed, page is 3.
                        cursors = data.getData().getCursors();
                        HomeForumFragment.this.page++;
                    } else {
                        // An error ret, or ret 0 with no data: sets footer 1106, and on page 1
                        // uses the same cache-or-failure fallback as onFail.
                        delegateAdapter.setFooterState(1106);
                        if (HomeForumFragment.this.page == 1) {
                            moduleData = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                            if (moduleData == null) {
                                loadingView.showFailed(false, data.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadPage(HomeForumFragment.this.page);
                                    }
                                });
                            } else {
                                bindCachedData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int otherRet) {
                try {
                    // Ret 1211 shows the pai_topic_error message and leaves the footer and list as
                    // they are. Any other ret goes through the same first-page cache fallback as
                    // onSuc's error branch.
                    if (otherRet == 1211) {
                        loadingView.showFailedMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        delegateAdapter.setFooterState(1106);
                        if (HomeForumFragment.this.page == 1) {
                            moduleData = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                            if (moduleData == null) {
                                loadingView.showFailed(false, data.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadPage(HomeForumFragment.this.page);
                                    }
                                });
                            } else {
                                bindCachedData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Resets paging to the first page and cancels the request in flight; each caller then calls
     * loadPage itself.
     */
    private void cancelRequestAndReset() {
        page = 1;
        cursors = "0";
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Two-step jump: when the first visible item is beyond position 20, it first jumps to
            // 20 and then to 0.
            if (layoutManager.findFirstVisibleItemPosition() > PAGE_SIZE) {
                recyclerView.scrollToPosition(PAGE_SIZE);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Requires moduleData to be non-null. Replaces the list with the cached
     * entity and derives the footer from the feed size.
     */
    public final void bindCachedData() {
        // Forum info is applied only when the cached ext has it; otherwise the banner keeps its
        // current state.
        HomeColumnForumExt hcf = moduleData.getExt() != null ? moduleData.getExt().getForumInfo() : null;
        if (hcf != null) {
            applyForumInfo(hcf);
        }
        loadingView.dismiss();
        delegateAdapter.cleanDataWithNotify();
        // Clears the list and then adds the cached entity, so it replaces whatever was shown.
        delegateAdapter.addData(moduleData);
        // The footer here comes from the feed size, not from hasModuleData as in onSuc, and
        // getFeed() must be non-null.
        updateFooterState(moduleData.getFeed().size());
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    private void updateFooterState(int size) {
        // For example, a cached feed of 20 or more items gives footer 1104 and allows load-more,
        // while a feed of 7 gives 1105 and stops it; a negative size changes nothing.
        if (size >= PAGE_SIZE) {
            delegateAdapter.setFooterState(1104);
            canLoadMore = true;
        } else if (size >= 0 && size < PAGE_SIZE) {
            delegateAdapter.setFooterState(1105);
            canLoadMore = false;
        }
    }

    @Override
    public void initData() {
        // Registers with the event bus only once, even if initData runs again; onDestroy
        // unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Steps run in this order: set the key and the cache, build the views, show any cached
        // page under the refresh spinner, then request page 1. bindCachedData needs the adapter
        // that initViews creates.
        cacheKey = "forum_cache_key" + tabId;
        loadingView.showLoading(false);
        dataCache = DataCache.get(context);
        initViews();

        // A cached object of another type is treated as if there were no cache.
        try {
            moduleData = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            moduleData = null;
            e.printStackTrace();
        }
        if (moduleData != null) {
            // The spinner stays on until onAfter of the page-1 request turns it off.
            swipeRefreshLayout.setRefreshing(true);
            bindCachedData();
        }
        loadPage(page);
    }

    @Override
    public void clearCache() {
        // Removes only this tab's cached first page, and does nothing while dataCache is still
        // null, before initData.
        if (dataCache != null) {
            dataCache.remove(cacheKey);
        }
    }

    @Override
    public void onSkinModuleChanged(Module module) {

    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    @Override
    public View getScrollView() {
        return null;
    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 while the views are not bound.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public void onTabReselected() {
        try {
            scrollToTop();
            if (commonBehavior != null) {
                commonBehavior.show();
            }
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelRequestAndReset();
                        loadPage(HomeForumFragment.this.page);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(EventMessage event) {
        // Reloads from page 1 only for a tab inside a channel whose auth tag equals the event's
        // tag; any other event is ignored.
        if (isInChannel && channelAuth != null && event.getTag().equals(channelAuth.getTag())) {
            cancelRequestAndReset();
            scrollToTop();
            loadPage(page);
        }
    }

    @Override
    public void onTabDoubleTapped() {
        try {
            if (recyclerView != null) {
                if (layoutManager.findFirstVisibleItemPosition() > PAGE_SIZE) {
                    recyclerView.scrollToPosition(PAGE_SIZE);
                }
                recyclerView.smoothScrollToPosition(0);
                if (commonBehavior != null) {
                    commonBehavior.show();
                }
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelRequestAndReset();
                            loadPage(HomeForumFragment.this.page);
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * When show_entrance is 1, it shows the banner and pads the top of the list by 70 dp; any
     * other value hides the banner and removes that padding. The logo loads only when non-empty,
     * so an empty logo keeps the previous image. forumId is updated each time, which enables
     * banner clicks.
     */
    public final void applyForumInfo(HomeColumnForumExt hcf) {
        if (hcf != null) {
            if (hcf.getShow_entrance() == 1) {
                rl_top_forum.setVisibility(View.VISIBLE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            } else {
                rl_top_forum.setVisibility(View.GONE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }
            tv_forum_name.setText(hcf.getFname());
            tv_describe.setText(hcf.getDescrip());
            if (!StringUtils.isEmpty(hcf.getLogo())) {
                ImageLoader.INSTANCE.load(img_forum, hcf.getLogo(), DisplayOptions.Companion.placeholder(R.mipmap.icon_forum_default).error(R.mipmap.icon_forum_default).build());
            }
            forumId = hcf.getFid();
        }
    }

}
