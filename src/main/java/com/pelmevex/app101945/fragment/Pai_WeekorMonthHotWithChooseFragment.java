/*
 * Loads pages of hot posts through EntityLoader.requestHotList into a PaiListAdapter shown on a
 * two-column staggered grid. init clamps the period and starts page 1. Scrolling, pull-to-refresh,
 * the footer retry, the failed view, the period popup and scrollToTopAndRefresh all go through
 * loadData. They share this state: currentPage is the last page asked for, isReady stops a second
 * scroll-triggered load until onAfter, and hasMore stops paging after an empty page.
 * loadGeneration lets each page-1 request make answers to older requests be ignored.
 */
package com.pelmevex.app101945.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app101945.api.EntityLoader;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.databinding.FragmentPaiWeekorMonthHotWithChooseBinding;
import com.pelmevex.app101945.entity.pai.Pai_WeekorMonthHotEntity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot pai tab, as Pai_WeekorMonthHotWithChooseActivity shows it: the hot posts of today, this
 * week or this month (type 0, 1, 2; the title offers the other two) in a two-column grid that
 * refreshes when pulled and loads the next page near its end. from says where it is shown
 * (StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE).
 */
public class Pai_WeekorMonthHotWithChooseFragment extends BaseHomeFragment {

    /**
     * Indexed by hotType, so hotType must stay within 0 to 2; init clamps it, and the popup offers
     * only those values.
     */
    private static final String[] tabTitles = new String[]{"今日热门", "本周热门", "本月热门"};
    public FragmentPaiWeekorMonthHotWithChooseBinding binding;
    private final List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    private final EntityLoader<Pai_WeekorMonthHotEntity> dataLoader = new EntityLoader<>();
    public PaiListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private int currentPage = 1;
    private int hotType;
    /**
     * Only the scroll listener checks this, so refresh and period changes start loads even while a
     * request is out.
     */
    private boolean isReady = true;
    /**
     * Starts false, so no next page is requested until a page with at least one item has arrived.
     */
    private boolean hasMore = false;
    /**
     * Raised by each page-1 load; callbacks compare the value they captured with it, and handlers
     * from an older generation return without changing the list.
     */
    private int loadGeneration;

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int type, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pai__weekor_month_hot_with_choose;
    }

    @Override
    public void init() {
        binding = FragmentPaiWeekorMonthHotWithChooseBinding.bind(viewRoot);
        // A missing bundle or key gives 0, and other values are clamped, so 5 becomes 2 and -1
        // becomes 0.
        hotType = Math.max(0, Math.min(2, getArguments() == null ? 0 : getArguments().getInt("type", 0)));
        final TextView title = binding.mainTabBar.getTitleView();
        title.setText(tabTitles[hotType]);
        title.setOnClickListener(v -> showTypePopup(title));
        // The footer's retry (TRYAGAIN) reloads the page that failed.
        adapter = new PaiListAdapter(mContext, dataList, new Handler(Looper.getMainLooper(), msg -> {
            loadData(currentPage);
            return true;
        }));
        // The span count must stay 2, because onScrolled reads exactly positions[0] and
        // positions[1].
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = binding.recyclerView.getRecycleView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] positions = layoutManager.findLastVisibleItemPositions(null);
                // Near the end while scrolling down: the next page, once the last one has answered.
                if (dy > 0 && isReady && hasMore && Math.max(positions[0], positions[1]) + 3 >= adapter.getItemCount()) {
                    // With last visible positions 14 and 17 and an item count of 20, 17 + 3
                    // reaches 20, so the next page is requested; at 16 it would not be.
                    currentPage++;
                    loadData(currentPage);
                }
            }
        });
        // A pull restarts at page 1, which also raises loadGeneration, so a page still loading
        // from before is ignored.
        binding.recyclerView.setOnRefreshListener(() -> {
            currentPage = 1;
            loadData(currentPage);
        });
        // Stays up until the first answer: onSuccess dismisses it, and a failed first page swaps
        // it for the failed view.
        mLoadingView.showLoading(false);
        loadData(currentPage);
    }

    private void loadData(final int page) {
        // Cleared before sending, so scrolling cannot ask for another page while this one is out.
        isReady = false;
        if (page == 1) {
            loadGeneration++;
        }
        // The generation and period are captured here so each callback can tell whether it still
        // answers the latest request.
        final int generation = loadGeneration;
        final int type = hotType;
        dataLoader.requestHotList(page, type, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                Pai_WeekorMonthHotEntity entity = (Pai_WeekorMonthHotEntity) o;
                // A destroyed view, a changed period or a newer page-1 load makes this answer
                // stale, so it leaves the list untouched.
                if (binding == null || type != hotType || generation != loadGeneration) {
                    return;
                }
                mLoadingView.dismissLoading();
                // A non-zero ret goes to onError with ret as the id; on page 1 the failed view
                // then shows that id.
                if (entity.getRet() != 0) {
                    onError(null, null, entity.getRet());
                    return;
                }
                // A null data list counts as an empty page.
                int size = entity.getData() == null ? 0 : entity.getData().size();
                if (page == 1) {
                    // Page 1 replaces the list; later pages append after the current items.
                    adapter.clear();
                    if (size == 0) {
                        mLoadingView.showEmpty();
                    }
                }
                // Any non-empty page lets scrolling ask for another one; an empty page stops
                // paging until page 1 loads again.
                hasMore = size > 0;
                if (size > 0) {
                    adapter.addData(entity.getData(), adapter.getItemCount());
                }
                // Fewer than 5 items gives footer state 2 and otherwise 1; a page of 3 posts sets
                // 2.
                adapter.setFooterState(size < 5 ? 2 : 1);
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // A destroyed view or a newer page-1 load makes this failure change nothing.
                if (binding == null || generation != loadGeneration) {
                    return;
                }
                // A failed first page shows the failed view with a retry; a later page only its footer.
                if (page == 1) {
                    mLoadingView.showFailed(id);
                    mLoadingView.setOnFailedClickListener(v -> {
                        mLoadingView.showLoading();
                        loadData(1);
                    });
                } else {
                    // currentPage still holds the failed page, so the footer's retry asks for that
                    // same page again.
                    hasMore = false;
                    adapter.setFooterState(3);
                }
            }

            @Override
            public void onAfter() {
                // Only the latest generation reopens scroll loading; a stale answer leaves isReady
                // to the newer request.
                if (generation == loadGeneration) {
                    isReady = true;
                }
                // Runs after every page-1 answer, stale ones included, as long as the view exists.
                if (binding != null && page == 1) {
                    binding.recyclerView.reset();
                }
            }
        });
    }

    /** The popup under the title offers the two periods not showing; picking one loads it from page 1. */
    private void showTypePopup(final TextView title) {
        View choices = LayoutInflater.from(mContext).inflate(R.layout.popwindow_hot_with_choose, null);
        // Created focusable, with the transparent background set next, so a tap outside it or the
        // back key dismisses it.
        final PopupWindow popupWindow = new PopupWindow(choices, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These are the two periods other than hotType, in order: hotType 0 gives {1, 2}, 1 gives
        // {0, 2}, and 2 gives {0, 1}.
        int[] others = {hotType == 0 ? 1 : 0, hotType == 2 ? 1 : 2};
        int[] ids = {R.id.tv_first, R.id.tv_second};
        for (int i = 0; i < 2; i++) {
            final int type = others[i];
            TextView choice = choices.findViewById(ids[i]);
            choice.setText(tabTitles[type]);
            choice.setOnClickListener(v -> {
                // The old period's list is cleared at once; setting hotType also makes any answer
                // still due for the old period fail the type check.
                adapter.clear();
                hotType = type;
                currentPage = 1;
                title.setText(tabTitles[type]);
                loadData(currentPage);
                popupWindow.dismiss();
            });
        }
        popupWindow.showAsDropDown(title);
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Does nothing once the view is destroyed, since binding is then null.
        if (binding != null) {
            binding.recyclerView.reset();
            currentPage = 1;
            loadData(currentPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so callbacks that arrive after the view is gone see null and return early.
        binding = null;
    }
}
