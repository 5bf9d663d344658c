/*
 * Shows a bottom-anchored dialog that lists the rewards on one target, fetching it page by page
 * through RewardListApi and passing each page to RewardListAdapter. The target id and reward type
 * come from the "tid" and "type" arguments. Every load goes through loadRewards, which reads the
 * shared page counter, and only a successful non-empty page advances it. Pull-to-refresh resets
 * the page to 1. Scrolling to the last item loads the next page only while the adapter footer is
 * in state 10 and no request is running. Page 1 switches the StateLayout between loading, content,
 * empty and failed views, while later pages report only through the footer state.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.RewardListApi;
import com.pelmevex.app101945.base.BaseDialog;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.reward.RewardListEntity;
import com.pelmevex.app101945.util.DisplayUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.pelmevex.app101945.wedgit.StateLayout;
import com.pelmevex.app101945.wedgit.adapter.RewardListAdapter;

/**
 * 帖子打赏列表的dialog
 */
public class RewardListDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RewardListApi<RewardListEntity> rewardApi;
    private RewardListAdapter adapter;

    /**
     * Set true in onBefore and false in onError or onSuccess; the scroll listener checks it so
     * that a second page request never starts while one is still running.
     */
    boolean isLoading;
    private LinearLayoutManager layoutManager;

    // 当前的页码
    private int page = 1;

    /**
     * Read from the arguments in initData and passed unchanged to every getRewardList call.
     */
    private int targetId;
    private int rewardType;

    private Handler handler;

    private StateLayout stateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_list;
    }

    @Override
    protected void initData() {
        adapter = new RewardListAdapter(getContext(), handler);
        rewardApi = new RewardListApi<>();
        // Both keys are read without a null check, so the arguments must be set before the dialog
        // starts; a missing key yields 0.
        targetId = getArguments().getInt("tid");
        rewardType = getArguments().getInt("type");

        stateLayout = getStateLayout();
        // The first load runs with page 1, so the StateLayout shows its loading view.
        loadRewards();
    }

    @Override
    protected void initView() {

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the response clears the adapter and replaces the list
                // instead of appending to it.
                page = 1;
                loadRewards();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑到底部且还有更多数据时加载下一页
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()
                        && newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getFooterState() == 10) {
                    // Footer state 10 is set only after a page with ten or more items, so a short,
                    // empty or failed page stops scroll loading until a later load returns a full
                    // page.
                    if (!isLoading) {
                        loadRewards();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    protected void setDialogSize(Dialog dialog) {
        // The height scales with the screen: on a 2668-pixel-high screen, 2668 / 1334.0 * 722 =
        // 1444 pixels, while the width is the full screen width.
        float height = (float) ((float) (DisplayUtil.getScreenHeight(getContext()) / 1334.0) * 722);
        LogUtil.log("janedoe", "" + height);
        dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(getContext()), (int) height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void loadRewards() {

        // Each callback reads the page field when it runs; page changes only in onSuccess, so
        // onBefore and onError see the page that was requested.
        rewardApi.getRewardList(targetId, rewardType, page, new HttpCallback<RewardListEntity>() {
            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                isLoading = true;
                if (page == 1) {
                    stateLayout.showLoading(false);
                }
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The null check covers a response that arrives after unbind has cleared the view
                // fields.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                isLoading = false;
                // State 13 also stops scroll loading, because that needs state 10.
                adapter.setFooterState(13);
                if (page == 1) {
                    stateLayout.showFailed(false, code);
                    // Retry calls loadRewards with page still 1, because page advances only on
                    // success.
                    stateLayout.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRewards();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(RewardListEntity entity) {
                super.onSuccess(entity);
                // showContent runs first so that showEmpty below can replace it when page 1 is
                // empty.
                stateLayout.showContent();
                isLoading = false;
                if (entity.getRet() == 0) {

                    // Cash and gold rewards are counted together: 4 cash plus 3 gold gives 7.
                    int count = entity.getData().getCash().size() + entity.getData().getGold().size();
                    if (page == 1) {
                        adapter.clear();
                        if (count == 0) {
                            stateLayout.showEmpty(false);
                        }
                    }

                    // With a count of 7, page advances, the data is appended and the footer
                    // becomes 12, so scrolling requests no further page; with 10 or more the
                    // footer becomes 10.
                    if (count > 0) {
                        page++;
                        adapter.addData(entity.getData());
                        if (count < 10) {
                            adapter.setFooterState(12);
                        } else {
                            adapter.setFooterState(10);
                        }
                    } else {
                        adapter.setFooterState(12);
                    }
                } else {
                    adapter.setFooterState(13);
                    if (page == 1) {
                        // A nonzero ret is passed to showFailed as the code, in place of a network
                        // error code.
                        stateLayout.showFailed(false, entity.getRet());
                        stateLayout.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRewards();
                            }
                        });
                    }
                }
            }
        });

    }
}
