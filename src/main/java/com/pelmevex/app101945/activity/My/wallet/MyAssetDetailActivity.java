/*
 * Supplies WalletRecordsActivity with the pieces it asks for: a title, an adapter built around the
 * handler it passes, the WalletService call for a page, and the way a loaded page and the footer
 * state reach the adapter. The type extra chooses both the title and which asset list is
 * requested.
 */
package com.pelmevex.app101945.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app101945.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletService;
import http.HttpClient;
import retrofit2.Call;

/**
 * The wallet's records of money (type 0), reward money (1) or gold (2, named gold_name), newest
 * first, a page at a time as the list reaches its end.
 */
public class MyAssetDetailActivity extends WalletRecordsActivity<MyAssetBalanceEntity.MyAssetBalanceData> {

    /**
     * Set by createAdapter, so show and setFooterState depend on that call having run first.
     */
    public MyAssetBalanceAdapter adapter;

    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    private int type() {
        // A missing type reads as 0, the money records.
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected String title() {
        // Types 0 and 1 have fixed titles. Any other type uses gold_name followed by 明细, so a null
        // gold_name shows as "null明细".
        return type() == 0 ? "余额明细" : type() == 1 ? "奖励金明细" : getIntent().getStringExtra("gold_name") + "明细";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Handler handler) {
        return adapter = new MyAssetBalanceAdapter(this, handler);
    }

    @Override
    protected Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call(int page) {
        return HttpClient.getInstance().create(WalletService.class).getAssetList(type(), page);
    }

    @Override
    protected void show(List<MyAssetBalanceEntity.MyAssetBalanceData> list, boolean first) {
        // When first is true the list is replaced, as on a fresh load; otherwise the page is
        // appended to what is shown.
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
