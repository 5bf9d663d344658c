package com.pelmevex.app101945.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app101945.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.WalletService;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The money others gave the user (rewards for posts and pai, or links), newest first, a page
 * at a time as the list reaches its end; a record opens what it was given for.
 */
public class MyRewardDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public MyRewardBalanceAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int page = 1;
    private boolean loading;
    private boolean hasMore;

    /** The adapter's footer asks for the page again (1103) after a failed load. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                adapter.setFooterState(1103);
                loadPage();
            }
        }
    };

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_records);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "打赏明细");
        refreshLayout = findViewById(R.id.sw_records);
        recyclerView = findViewById(R.id.rv_records);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new MyRewardBalanceAdapter(this, handler, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPage();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    page++;
                    adapter.setFooterState(1103);
                    loadPage();
                }
            }
        });
        mLoadingView.showLoading(false);
        loadPage();
    }

    private void loadPage() {
        loading = true;
        HttpClient.getInstance().create(WalletService.class).getRewardList(page).enqueue(
                new HttpCallback<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> entity) {
                        List<MyRewardBalanceEntity.MyRewardBalanceData> list = entity.getData() == null ? new ArrayList<>() : entity.getData();
                        if (page == 1) {
                            adapter.setData(list);
                            if (list.isEmpty()) {
                                mLoadingView.showEmpty(false);
                            } else {
                                mLoadingView.dismissLoadingView();
                            }
                        } else {
                            adapter.addData(list);
                        }
                        hasMore = !list.isEmpty();
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call, Throwable t, int errType) {
                        showFailed(errType);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> entity, int errCode) {
                        showFailed(errCode);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showFailed(int code) {
        if (page == 1) {
            mLoadingView.showFailed(false, code);
            mLoadingView.setOnFailedClickListener(v -> loadPage());
        } else {
            adapter.setFooterState(1106);
        }
    }
}
