/*
 * Loads paged footprint records from MeetApi into a DatingFootprintAdapter. Failures on the first
 * page use the full-screen loading, empty and failed states; later pages report through the
 * adapter's footer. init picks the type, builds the list and starts the first load. Each
 * successful response advances page, and the adapter asks for more through the handler. The
 * activity registers on the app bus in init, unregisters in onDestroy, and sends the greeting when
 * a matching PaiGreetEvent arrives.
 */
package com.pelmevex.app101945.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.MeetRecordListEntity;
import com.pelmevex.app101945.fragment.adapter.DatingFootprintAdapter;
import com.pelmevex.app101945.util.DatingHiUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.ArrayList;
import java.util.List;

import api.MeetApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * Recent visitors (link meet_visitor, "type" 1: who visited my dating profile, with how often and
 * when; else whose profiles I visited). A row greets or opens the profile.
 */
public class DatingFootprintActivity extends BaseActivity {

    /**
     * A page with fewer records than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private DatingFootprintAdapter adapter;
    private int type;
    /**
     * The next page to request. It advances only on success, so a retry asks for the same page
     * again.
     */
    private int page = 1;
    /** The adapter's footer asks here for the next page (1104) or the failed one again (1106). */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // Every message means "load the current page", so next-page and retry requests take the
        // same path.
        load();
        return true;
    });

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dating_footprint);
        MyApplication.getBus().register(this);
        String typeExtra = getIntent().getStringExtra("type");
        // Only "0" or "2" choose type 2; a missing or other extra falls back to 1. For example,
        // "0" gives 2 and null gives 1.
        type = "0".equals(typeExtra) || "2".equals(typeExtra) ? 2 : 1;
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), type == 1 ? "最近访客" : "我的足迹");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DatingFootprintAdapter(this, type, handler);
        recyclerView.setAdapter(adapter);
        mLoadingView.showLoading(false);
        load();
    }

    private void load() {
        // Captured so the callback handles the page this request was for, even if page changes
        // before the reply.
        final int requested = page;
        HttpClient.getInstance().create(MeetApi.class).getFootprint(type, requested)
                .enqueue(new HttpCallback<BaseEntity<List<MeetRecordListEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MeetRecordListEntity>> response) {
                        // Null data is handled as an empty page.
                        List<MeetRecordListEntity> list = response.getData() == null ? new ArrayList<>() : response.getData();
                        if (requested == 1) {
                            // An empty first page shows the empty state and leaves page and the
                            // footer unchanged.
                            if (list.isEmpty()) {
                                mLoadingView.showEmpty(true);
                                return;
                            }
                            mLoadingView.dismissLoadingView();
                            adapter.setData(new ArrayList<>(list));
                        } else {
                            adapter.addData(list);
                        }
                        // Example: a full first page of 10 sets page to 2 and the footer to 1104,
                        // while a page of 7 sets the footer to 1105.
                        page = requested + 1;
                        adapter.setFooterState(list.size() >= PAGE_SIZE ? 1104 : 1105);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MeetRecordListEntity>>> call, Throwable t, int httpCode) {
                        failed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MeetRecordListEntity>> response, int ret) {
                        failed(ret);
                    }
                });
    }

    private void failed(int code) {
        // A failure on the first page replaces the screen with the failed view, and tapping it
        // reloads page 1. A failure on a later page only switches the footer to 1106.
        if (page == 1) {
            mLoadingView.showFailed(true, code);
            mLoadingView.setOnFailedClickListener(v -> load());
        } else {
            adapter.setFooterState(1106);
        }
    }

    /** A greeting picked in the dialog a row opened. */
    public void onEvent(PaiGreetEvent event) {
        // Events that carry another tag are ignored.
        if ("DatingFootprintActivity".equals(event.getTag())) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops calling this activity.
        MyApplication.getBus().unregister(this);
    }
}
