/*
 * Shows a paged list of wallet messages, marks that conversation as read on open, and opens a
 * detail link from the clean button. init binds the views, builds the adapter and then calls
 * loadData, which asks for the page after lastMessageId. handleWalletResult appends the rows and
 * moves lastMessageId to the id of the last row. Pull-to-refresh resets the cursor to 0, so the
 * next success replaces the list. Scrolling to the last item loads the next page. canLoadMore is
 * false from onBefore to onAfter, and isFirstPage decides whether a failure fills the loading view
 * or only the footer.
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
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.adapter.WalletDetailAdapter;
import com.pelmevex.app101945.api.PagedDataLoader;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.chat.WalletEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.qianfan.qfim.core.ConversationManager;
import com.squareup.okhttp.Request;

import messagestore.MessageStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_clean)
    RelativeLayout rl_clean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    private WalletDetailAdapter adapter;
    private ConfirmDialog dialog;
    private LinearLayoutManager layoutManager;
    /**
     * Set in init and sent with every wallet request.
     */
    private static String localClassName;
    private boolean isFirstPage = true;
    private List<WalletEntity.WalletDetailData.WalletMessageData> messageList;
    /**
     * Paging cursor, where 0 means start from the top. If a page ends with a row of id 21, the
     * next request sends "21".
     */
    private int lastMessageId = 0;
    /**
     * Cleared in onBefore and set again in onAfter, so the scroll listener cannot start a second
     * request while one is running.
     */
    private boolean canLoadMore = true;
    /**
     * Stays empty until the first successful response, so until then the clean button only shows a
     * toast.
     */
    private String detailUrl = "";

    private PagedDataLoader<WalletEntity> requestManager;
    /**
     * Handed to the adapter so that a FootView_GET_DATA_AGAIN message from it reloads the current
     * page.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    public static final int FootView_GET_DATA_AGAIN = 1103;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_detail);

        ButterKnife.bind(this);
        setSlideBack();
        // Must be set before loadData, because it is passed with the request.
        localClassName = getLocalClassName();
        messageList = new ArrayList<>();
        requestManager = new PagedDataLoader<>();
        // Runs before loadData so the adapter and listeners exist when the first result arrives.
        initView();
        //清除未读消息
        // 将该会话的所有消息都设为已读
        ConversationManager.instance.getConversation("qianfan_gold_pocket", 1).markAllMessageRead(MessageStore.instance.getUserId());
        loadData();
    }




    @Override
    protected void setAppTheme() {
    }

    protected void onPrepare() {

    }

    /**
     * Holds the activity weakly. Once the activity is gone or finishing, it drops all queued
     * messages instead of loading.
     */
    private class ActivityHandler extends Handler {
        private WeakReference<WalletDetailActivity> activityRef;

        ActivityHandler(WalletDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletDetailActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                this.removeCallbacksAndMessages(null);
                return;
            }
            if (msg.what == FootView_GET_DATA_AGAIN) {
                // The cursor is unchanged after a failure, so this asks for the same page again.
                loadData();
            }

        }
    }


    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        dialog = new ConfirmDialog(this, R.style.DialogTheme);
        adapter = new WalletDetailAdapter(this, messageList, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        initListener();
    }  @OnClick({R.id.rl_finish, R.id.rl_clean})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_clean:
                if (!StringUtils.isEmpty(detailUrl)){
                    UrlJumper.openUrl(mContext, detailUrl, false);
                }else {
                    Toast.makeText(mContext,"网络错误",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    public void initListener() {
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nonzero cursor means at least one non-empty page has been loaded.
                if (lastMessageId != 0) {
                    emptyAction();
                } else {
                    Toast.makeText(WalletDetailActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cursor is reset first so the request asks for the top page and
                // handleWalletResult clears the old rows.
                resetPage();
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops on the last adapter item. With 11 items, the
                // last visible position must be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && canLoadMore) {
                    adapter.setFooterState(FootView_GET_DATA_AGAIN);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll so the idle check uses the latest position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        // Kept to detect whether a refresh changed the cursor before this response arrived.
        final int requestCursor = lastMessageId;
        requestManager.requestWalletDetail(lastMessageId + "", localClassName, new HttpCallback<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity entity) {
                super.onSuccess(entity);
                // A refresh moved the cursor while this page was loading; its rows are stale.
                if (requestCursor != lastMessageId) {
                    return;
                }
                handleWalletResult(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    canLoadMore = false;
                    // The full-screen loading view is used only until the first successful
                    // response.
                    if (isFirstPage) {
                        mLoadingView.showLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Runs after both success and error, so paging is re-enabled and any refresh
                    // spinner stops.
                    canLoadMore = true;
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // The same split as in handleWalletResult: before the first success the whole
                // screen shows the failure with a retry, and later the footer shows it.
                if (isFirstPage) {

                    //第一次加载直接显示加载失败
                    mLoadingView.showFailed(id);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    //后面几次刷新数据失败,刷新footview的状态
                    adapter.setFooterState(1106);
                }
            }
        });
    }


    private void handleWalletResult(WalletEntity entity) {
        try {
            // A nonzero ret counts as failure, and the code itself is passed to showFailed.
            if (entity.getRet() != 0) {
                if (isFirstPage) {
                    mLoadingView.showFailed(entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            } else {
                if (isFirstPage) {
                    mLoadingView.dismissLoading();
                    // Cleared only by a response whose ret is 0, so later failures go to the
                    // footer.
                    isFirstPage = false;
                }
                // Updated on every successful page, including pages with no rows.
                detailUrl=entity.getData().getDetail_url();

                Log.e("wallet","url"+detailUrl);
                if (entity.getData().getList().size() != 0) {
                    // A cursor of 0 means a first load or a refresh, so old rows are cleared
                    // before the new ones are added.
                    if (lastMessageId == 0) {
                        adapter.clear();
                        adapter.addData(entity.getData().getList());
                        // The next request starts after the last row of this page.
                        lastMessageId =entity.getData().getList().get(entity.getData().getList().size() - 1).getId();

                    } else {
                        adapter.addData(entity.getData().getList());
                        lastMessageId =entity.getData().getList().get(entity.getData().getList().size() - 1).getId();

                    }
                    adapter.setFooterState(1104);
                } else {
                    // An empty page means there is nothing further to load.
                    adapter.setFooterState(1105);
                    if (adapter.getItemCount() == 0) {
                        mLoadingView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                    } else if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1203) {
                        mLoadingView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the response, such as a missing data object, is only
            // logged.
            e.printStackTrace();
        }
    }

    private void emptyAction() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        layoutManager = null;
        handler = null;
        requestManager = null;
        // Detaching the adapter drops the recycler's reference to it and its views.
        recyclerView.setAdapter(null);
    }

    private void resetPage() {
        lastMessageId = 0;
    }
}
