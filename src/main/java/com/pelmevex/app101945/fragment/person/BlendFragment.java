/*
 * Pages through one kind of a user's content using a cursor. onDataReady loads the first page.
 * Later pages load when scrolling stops at the bottom, or when the failed footer is tapped. cursor
 * starts at "0" and takes the server's value after each non-empty page. loading blocks overlapping
 * scroll-triggered requests, and hasMore ends paging after an empty page. Footer 1103 is set
 * before a scroll load, 1104 or 1105 after a page depending on hasMore, and 1106 when a later page
 * fails.
 */
package com.pelmevex.app101945.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;

import api.UserApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * A content tab of a user's page (type 1, 4 or 5 names which of the user's contents): the
 * user's items of that kind as info-flow modules, a page at a time as the list reaches its end.
 */
public class BlendFragment extends BaseScrollFragment implements ScrollHelper.ScrollChild {

    public RecyclerView recyclerView;
    public InfoFlowDelegateAdapter adapter;
    private int uid;
    private int type;
    /**
     * "0" marks the first page. onSuc and showFailed use it to choose between the full-screen
     * state and the footer.
     */
    private String cursor = "0";
    /**
     * True from the start of loadPage until onAfter; only the scroll listener checks it.
     */
    private boolean loading;
    /**
     * Set to false by the first empty page, which stops further scroll loads.
     */
    private boolean hasMore = true;

    public static BlendFragment newInstance(int uid, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("type", type);
        BlendFragment fragment = new BlendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        uid = getArguments().getInt("uid");
        type = getArguments().getInt("type");
        recyclerView = rootView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        adapter = new InfoFlowDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // All four conditions must hold: scrolling is idle, the list cannot scroll further
                // down, more pages exist, and no request is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1) && hasMore && !loading) {
                    adapter.setFooterState(1103);
                    loadPage();
                }
            }
        });
        adapter.setOnFooterClickListener(status -> {
            // Only a tap on the failed footer retries; taps in other states do nothing.
            if (status == 1106) {
                loadPage();
            }
        });
        // The loading view is shown before the first request, which onDataReady starts.
        loadingView.showLoading(false);
        super.init();
    }

    @Override
    public void onDataReady() {
        loadPage();
    }

    private void loadPage() {
        loading = true;
        HttpClient.getInstance().create(UserApi.class).getBlendList(uid, type, cursor).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                ModuleDataEntity.DataEntity data = entity.getData();
                // Null data, a null feed and an empty feed all count as empty.
                boolean empty = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                // Only an empty first page shows the empty view; an empty later page just ends
                // paging.
                if (empty && "0".equals(cursor)) {
                    loadingView.showEmpty(false);
                } else {
                    loadingView.dismissLoadingView();
                }
                // One empty page ends paging. For example, pages of 10, 10 and then 0 items stop
                // after the third request.
                hasMore = !empty;
                if (!empty) {
                    adapter.addData(data);
                    // The cursor advances only when data arrives, so a retry after a failure asks
                    // for the same page again.
                    cursor = data.getCursors();
                }
                adapter.setFooterState(hasMore ? 1104 : 1105);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errType) {
                showFailed(errType);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int errCode) {
                showFailed(errCode);
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    private void showFailed(int code) {
        // A failed first page covers the screen with a retry. A later failure sets the footer to
        // 1106, whose tap calls loadPage.
        if ("0".equals(cursor)) {
            loadingView.showFailed(false, code);
            loadingView.setOnFailedClickListener(v -> loadPage());
        } else {
            adapter.setFooterState(1106);
        }
    }

    @Override
    public View getScrollView() {
        return recyclerView;
    }
}
