package com.pelmevex.app101945.activity.My.wallet;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app101945.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletService;
import http.HttpClient;
import retrofit2.Call;

/**
 * The money others gave the user (rewards for posts and pai, or links), newest first, a page
 * at a time as the list reaches its end; a record opens what it was given for.
 */
public class MyRewardDetailActivity extends WalletRecordsActivity<MyRewardBalanceEntity.MyRewardBalanceData> {

    public MyRewardBalanceAdapter adapter;

    @Override
    protected String title() {
        return "打赏明细";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Handler handler) {
        return adapter = new MyRewardBalanceAdapter(this, handler, 0);
    }

    @Override
    protected Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call(int page) {
        return HttpClient.getInstance().create(WalletService.class).getRewardList(page);
    }

    @Override
    protected void show(List<MyRewardBalanceEntity.MyRewardBalanceData> list, boolean first) {
        if (first) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    protected void setFooterState(int state) {
        adapter.setFooterState(state);
    }
}
