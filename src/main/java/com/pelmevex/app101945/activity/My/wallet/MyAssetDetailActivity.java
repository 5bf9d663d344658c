package com.pelmevex.app101945.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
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
import com.pelmevex.app101945.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app101945.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.WalletService;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The wallet's records of money (type 0), reward money (1) or gold (2, named gold_name), newest
 * first, a page at a time as the list reaches its end.
 */
public class MyAssetDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public MyAssetBalanceAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int type;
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

    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_records);
        type = getIntent().getIntExtra("type", 0);
        String title = type == 0 ? "余额明细" : type == 1 ? "奖励金明细" : getIntent().getStringExtra("gold_name") + "明细";
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), title);
        refreshLayout = findViewById(R.id.sw_records);
        recyclerView = findViewById(R.id.rv_records);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new MyAssetBalanceAdapter(this, handler);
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
        HttpClient.getInstance().create(WalletService.class).getAssetList(type, page).enqueue(
                new HttpCallback<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> entity) {
                        List<MyAssetBalanceEntity.MyAssetBalanceData> list = entity.getData() == null ? new ArrayList<>() : entity.getData();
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
                    public void onFail(Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call, Throwable t, int errType) {
                        showFailed(errType);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> entity, int errCode) {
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
