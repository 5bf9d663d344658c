/*
 * Shows a paged feed of posts in a RecyclerView, loading the first page through EntityLoader or
 * from an entity delivered with a RefreshEvent. loadData resets paging and either renders the
 * given entity or requests page 0, and renderList builds the adapter once and afterwards only
 * swaps its data. renderList then hands load-more to onLoadMore, which calls loadPage with the
 * page and lastId cursor kept in fields, and each successful page advances page and recomputes
 * lastId from the adapter's list. scrollToTopAndRefresh and scrollToTopAndReload set
 * scrollToTopPending so ScrollListener can reload once scrolling settles at the top. The fragment
 * listens on the app bus from init until onDestroy.
 */
package com.pelmevex.app101945.fragment.pai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.api.EntityLoader;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app101945.base.adapter.listener.OnItemClickListener;
import com.pelmevex.app101945.base.adapter.listener.ScrollToTopListener;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app101945.entity.pai.PaiRecommendEntity;
import com.pelmevex.app101945.event.RefreshEvent;
import com.pelmevex.app101945.event.event.NotifyEvent;
import com.pelmevex.app101945.fragment.pai.adapter.DynamicAdapter;
import com.pelmevex.app101945.fragment.pai.adapter.DynamicItem;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.ForumConfig;
import com.pelmevex.app101945.util.FrescoUtil;
import lib.app.common.util.AdStatUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app101945.wedgit.YcNineImageLayout.YcNineGridView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PaiLastedDynamicFragment extends BaseHomeFragment implements ScrollToTopListener {

    /**
     * Filled by the generated binding class and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by loadData or loadPage and reused for every later request.
     */
    EntityLoader<PaiRecommendEntity> dataLoader;
    /**
     * Created by the first non-empty renderList and null until then, so the event handlers and
     * scroll-to-top methods check it before use.
     */
    private DynamicAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Next page to request on load-more. loadData resets it to 1 and renderList bumps it to 2, so
     * the first onLoadMore asks for page 2.
     */
    private int page = 1;
    /**
     * Paging cursor sent with each page request, taken from findLastId after each render or
     * append; 0 means no cursor yet.
     */
    private int lastId = 0;
    private boolean cacheFirst = true;
    /**
     * Set when a scroll to the top was started instead of an immediate reload. ScrollListener
     * reloads if the list settles at position 0 and clears the flag on every idle state.
     */
    private boolean scrollToTopPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_lasted_dynamic;
    }

    @Override
    public void init() {
        // Registering here pairs with the unregister in onDestroy, and the onEvent methods receive
        // bus events in between.
        MyApplication.getBus().register(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Starts over from the first page. An entity passed in is rendered as-is without a request,
     * while null triggers a network request with page 0 and lastId 0.
     */
    private void loadData(final PaiRecommendEntity entity) {
        if (dataLoader == null) {
            dataLoader = new EntityLoader<>();
        }
        if (statusView != null) {
            statusView.showLoading(false);
        }
        page = 1;
        lastId = 0;
        // Reread on each full reload so the adapter follows the current ForumConfig setting.
        cacheFirst = ForumConfig.getInstance().isCacheFirst();
        if (adapter != null) {
            adapter.setCacheFirst(cacheFirst);
        }

        if (entity != null) {
            renderList(entity);
        } else {
            dataLoader.requestDynamicList(0, 0, new HttpCallback() {

                @Override
                public void onSuccess(Object o) {
                    handleResult((PaiRecommendEntity) o);
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e, int ret) {
                    // Both the failure view and its retry go through loadData(null), so a retry
                    // restarts paging from scratch.
                    statusView.showFailed(false, ret);
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusView.showLoading(false);
                            loadData(null);
                        }
                    });
                }

                // A nonzero ret is handled like a failed request and shows the same retry view.
                public void handleResult(final PaiRecommendEntity entity) {
                    super.onSuccess(entity);
                    if (entity.getRet() == 0) {

                        renderList(entity);
                    } else {
                        statusView.showFailed(false, entity.getRet());
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statusView.showLoading(false);
                                loadData(null);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Renders a first page. On the first call it builds the adapter, layout manager, scroll
     * listener and click listener, and later calls only replace the adapter's data. An empty
     * result shows the empty view instead and leaves page and lastId at the values loadData reset.
     */
    private void renderList(final PaiRecommendEntity entity) {
        statusView.dismissLoadingView();
        List<DynamicItem> items = toItems(entity);
        if (items.size() > 0) {
            if (adapter == null) {
                adapter = new DynamicAdapter(items,getFragmentManager());
                layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addOnScrollListener(new ScrollListener());
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rapid double taps within the repeat window open only one screen.
                        if (!isRepeatClick()) {
                            final InfoFlowPaiEntity infoFlowPaiEntity = ((DynamicItem) adapter.getDataList().get(position)).getEntity();
                            // Ads (is_ad 1) report the click and jump by their own to_type, to_id
                            // and to_url; other posts open PaiDetailActivity with the post id as a
                            // string extra.
                            if (infoFlowPaiEntity.getIs_ad() == 1) {
                                AdStatUtils.reportClick(context, 2, "21", infoFlowPaiEntity.getId() + "");
                                DisplayUtil.jumpTo(context, infoFlowPaiEntity.getTo_type(), infoFlowPaiEntity.getTo_id() + "", "", infoFlowPaiEntity.getTo_url(), 0, "");
                            } else {
                                Intent intent = new Intent(context, PaiDetailActivity.class);
                                intent.putExtra("id", infoFlowPaiEntity.getId() + "");
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                adapter.setDataList(items);
            }
            adapter.openLoadMore(items.size(), true);
            // The fragment itself is the load-more listener, so reaching the end of the list calls
            // onLoadMore.
            adapter.setOnLoadMoreListener(this);
            page++;
            // lastId is only recomputed when the last item carries an entity; otherwise it keeps
            // the 0 set by loadData.
            if (items == null || items.size() <= 0 || items.get(items.size() - 1).getEntity() == null) {
            } else
                lastId = findLastId();
        } else {
            statusView.showEmpty(R.mipmap.draft_empty, "");
        }
    }

    /**
     * Requests a later page with the current cursor and appends it. A non-empty list is appended,
     * then page advances and lastId is recomputed; an empty list turns load-more off and adds the
     * not_loading footer.
     */
    private void loadPage(final int page, int lastId) {
        if (dataLoader == null) {
            dataLoader = new EntityLoader<>();
        }
        dataLoader.requestDynamicList(page, lastId, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResult((PaiRecommendEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleResult(final PaiRecommendEntity entity) {
                super.onSuccess(entity);

                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                    final List<DynamicItem> items = toItems(entity);
                    adapter.openLoadMore(items.size(), true);
                    adapter.addDataList(items, true);
                    // Qualified because the parameter named page shadows the field.
                    PaiLastedDynamicFragment.this.page++;
                    PaiLastedDynamicFragment.this.lastId = findLastId();
                } else {
                    adapter.setLoadMoreEnabled(false);
                    final View notLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                    adapter.addFooterView(notLoadingView);
                }
            }
        });
    }

    // Walks the list from the end and returns the id of the last non-ad post.
    private int findLastId() {
        // Starting from the current cursor, the loop takes the nearest item from the end whose
        // entity has to_type 0, and stops on the next iteration once result differs from lastId. A
        // match whose id equals lastId lets the search continue further back, and with no new id
        // the old cursor is returned. Example: lastId 0 and ids 5, 9, 7 with to_type 0, 1, 0 gives
        // 7.
        int result = lastId;
        List<DynamicItem> items = adapter.getDataList();
        for (int i = adapter.getDataList().size() - 1; i >= 0; i--) {
            DynamicItem item = items.get(i);
            if (result != lastId) break;
            if (item.getEntity() != null && item.getEntity().getTo_type() == 0)
                result = item.getEntity().getId();
        }
        return result;
    }

    /**
     * Wraps each post in a DynamicItem with a view type: 1 when the post has a video with a
     * non-empty url, otherwise 0. A null or empty list gives an empty list, which renderList shows
     * as the empty view.
     */
    private List<DynamicItem> toItems(PaiRecommendEntity entity) {
        List<DynamicItem> dynamicItems = new ArrayList<>();
        if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
            return dynamicItems;
        }
        for (InfoFlowPaiEntity item : entity.getData().getList()) {

            DynamicItem entity2 = new DynamicItem();
            if (item.getVideo() != null && (item.getVideo() == null || !StringUtils.isEmpty(item.getVideo().getUrl())))
                entity2.setType(1);//视频
            else
                entity2.setType(0);//图片
            entity2.setEntity(item);
            dynamicItems.add(entity2);
        }
        return dynamicItems;
    }

    /**
     * On the idle state (0), rebinds the nine-grid views and image views the adapter returns from
     * the data stored in their tags, then handles a pending scroll-to-top.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);

            if (newState == 0) {
                List<YcNineGridView> nineGridViewList = adapter.getNineGridViews();
                for (int i = 0; i < nineGridViewList.size(); i++) {
                    // Each nine-grid view's tag must hold its InfoFlowPaiEntity, and each image
                    // view's tag its url string, or the casts fail.
                    InfoFlowPaiEntity tag = (InfoFlowPaiEntity) nineGridViewList.get(i).getTag();
                    nineGridViewList.get(i).setData(tag, false, tag.getIs_ad());
                }
                List<SimpleDraweeView> simpleDraweeViewList = adapter.getImageViews();
                for (int i = 0; i < simpleDraweeViewList.size(); i++) {
                    loadImage(getContext(), simpleDraweeViewList.get(i), (String) simpleDraweeViewList.get(i).getTag());
                }
            }
            if (newState == 0 && scrollToTopPending) {
                // Reloads only when the list rests with item 0 fully visible; otherwise the
                // pending flag is dropped below without a reload.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                    loadData(null);
            }
            if (newState == 0)
                scrollToTopPending = false;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the page and cursor left by the last render or append.
        loadPage(page, lastId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Asks Fresco to resize to 200x200 and passes the view's current controller as the old one so
     * it can be reused.
     */
    private void loadImage(final Context context, final SimpleDraweeView simpleDraweeView, final String url) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(toImageUri(url + "", context))
                .setResizeOptions(new ResizeOptions(200, 200)).build();
        PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())).setImageRequest(imageRequest).build();
        simpleDraweeView.setController(controller);
    }

    private Uri toImageUri(String path, Context context) {
        if (path.contains("file://"))
            path = path.replace("file://", "");
        if (path.startsWith("/storage/")) {
            return Uri.parse("file://" + context.getPackageName() + "/"
                    + FrescoUtil.convertPath(path));
        } else if (path.contains(".gif")) {
            // request a static jpg frame instead of the animated gif
            return Uri.parse(path + "/format/jpg");
        } else {
            return Uri.parse(path + "");
        }
    }

    /**
     * Returns false both when the view is not bound and when the check throws.
     */
    public boolean canScrollUp() {
        try {
            if (mRecyclerView != null)
                return mRecyclerView.canScrollVertically(-1);
            else
                return false;
            //this method will return true if it can scroll ,false means it's at the top
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Already at the top means an immediate reload. Otherwise it smooth-scrolls and leaves the
        // reload to ScrollListener once scrolling stops at position 0.
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            loadData(null);
        } else if (mRecyclerView != null && adapter != null && adapter.getDataList() != null) {
            scrollToTopPending = true;
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void scrollToTopAndReload() {
        // Unlike scrollToTopAndRefresh, this accepts a partly visible first item, jumps without
        // animation and reloads 500 ms later instead of waiting for the scroll listener.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            loadData(null);
        } else if (mRecyclerView != null && adapter != null && adapter.getDataList() != null) {
            scrollToTopPending = true;
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(null);
                }
            }, 500);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only type 1 events reload, and the event's entity, if any, is rendered without a request.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getType() == 1)
            loadData(refreshEvent.getEntity());
    }

    /**
     * Updates the adapter's cache setting without reloading, and is ignored before the first
     * render.
     */
    public void onEvent(NotifyEvent notifyEvent) {
        if (adapter != null) {
            adapter.setCacheFirst(notifyEvent.isCacheFirst());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Time of the previous isRepeatClick call; starting at 0 means the first click never counts as
     * a repeat.
     */
    long lastClickTime = 0;

    // A click within one second of the previous one counts as a repeat.
    public boolean isRepeatClick() {
        // The time is stored on every call, repeats included. Taps at 0, 800 and 1600 ms give
        // false, true, true: each later tap is within 1000 ms of the one before, though 1600 is
        // not within 1000 of the first.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 1000) {
            return true;
        }
        return false;
    }
}
