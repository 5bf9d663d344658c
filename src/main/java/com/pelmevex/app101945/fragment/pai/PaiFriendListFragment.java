/*
 * Shows one make-friends page as a two-column grid from PaiFriendApi.getMakeFriends, with the type
 * argument choosing the list and its layout. load fetches the current page. Its callback replaces
 * the data on page 1, hands the head modules to the parent PaiFriendFragment and sets the footer
 * state, and a scroll to the last row in the state that allows more asks for the next page. Each
 * load gets a generation number, so that only the newest request's answers are applied, for
 * example when a pull-to-refresh overtakes a page being loaded.
 */
package com.pelmevex.app101945.fragment.pai;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.databinding.FragmentPaiFriendGoddessBinding;
import com.pelmevex.app101945.databinding.FragmentPaiFriendRecommendBinding;
import com.pelmevex.app101945.fragment.adapter.JiaoyouFragmentAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import api.PaiFriendApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * A page of the make-friends tab: type 0 the recommended people (fragment_pai_friend_recommend), 1
 * the goddesses (fragment_pai_friend_goddess), two to a row (JiaoyouFragmentAdapter: a row opens the
 * person's dating profile, its hi button greets), pulled to refresh and paged near its end. The
 * head modules of its first page go to the tab above it (PaiFriendFragment).
 */
public class PaiFriendListFragment extends BaseFragment {

    /**
     * A page with fewer feed items than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public JiaoyouFragmentAdapter adapter;
    private int page = 1;
    private boolean loading;
    /**
     * Raised by every load; callbacks holding an older number do nothing.
     */
    private int generation;

    public static PaiFriendListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PaiFriendListFragment fragment = new PaiFriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A missing type argument falls back to 0, the recommended list.
     */
    private int getType() {
        return getArguments() == null ? 0 : getArguments().getInt("type", 0);
    }

    @Override
    public int getLayoutResId() {
        return getType() == 1 ? R.layout.fragment_pai_friend_goddess : R.layout.fragment_pai_friend_recommend;
    }

    @Override
    public void init() {
        // The binding must match the layout that getLayoutResId picked for the same type.
        if (getType() == 1) {
            FragmentPaiFriendGoddessBinding binding = FragmentPaiFriendGoddessBinding.bind(viewRoot);
            recyclerView = binding.recyclerView;
            swipeRefreshLayout = binding.swipeRefreshLayout;
        } else {
            FragmentPaiFriendRecommendBinding binding = FragmentPaiFriendRecommendBinding.bind(viewRoot);
            recyclerView = binding.recyclerView;
            swipeRefreshLayout = binding.swipeRefreshLayout;
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new JiaoyouFragmentAdapter(mContext);
        // The adapter's listener reloads the page that page currently points to.
        adapter.setListener(this::load);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads only when the footer shows 1104 (set after a full page) and the grid's
                // last row is visible; 1103 is shown while that next page loads.
                if (!loading && adapter.getFooterState() == 1104 && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    page++;
                    adapter.setFooterState(1103);
                    load();
                }
            }
        });
        mLoadingView.showLoading(false);
        load();
    }

    public void refresh() {
        page = 1;
        load();
    }

    private void load() {
        loading = true;
        // E.g. a refresh during a page 3 load moves generation from 4 to 5, so page 3's answer,
        // still holding 4, is dropped.
        final int current = ++generation;
        HttpClient.getInstance().create(PaiFriendApi.class).getMakeFriends(getType(), page).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                if (current != generation) {
                    return;
                }
                mLoadingView.dismissLoadingView();
                ModuleDataEntity.DataEntity data = entity.getData();
                // Page 1 replaces the adapter's data and sends this answer's head modules to the
                // parent tab, when the parent is a PaiFriendFragment.
                if (page == 1) {
                    adapter.setData(data);
                    if (getParentFragment() instanceof PaiFriendFragment) {
                        ((PaiFriendFragment) getParentFragment()).showHead(data.getHead());
                    }
                    if (data.getFeed().isEmpty()) {
                        mLoadingView.showEmpty(false);
                    }
                } else {
                    adapter.addData(data);
                }
                // E.g. 7 items give 1105 and stop the scroll trigger; 10 give 1104 and keep it.
                adapter.setFooterState(data.getFeed().size() < PAGE_SIZE ? 1105 : 1104);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                if (current == generation) {
                    failed(httpCode);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                if (current == generation) {
                    failed(ret);
                }
            }

            @Override
            public void onAfter() {
                // A stale request leaves loading and the refresh spinner to the newer one, which
                // clears them when it ends.
                if (current != generation) {
                    return;
                }
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** A failed first page shows the failed view with a retry; a later page its footer's retry. */
    private void failed(int code) {
        if (page == 1) {
            mLoadingView.showFailed(false, code);
            // Retrying shows the loading view again, then reloads the same page.
            mLoadingView.setOnFailedClickListener(v -> {
                mLoadingView.showLoading(false);
                load();
            });
        } else {
            // page is not lowered here, so the footer's retry through the adapter's listener asks
            // for the page that failed.
            adapter.setFooterState(1106);
        }
    }
}
