/*
 * Shows a paged list of likes for one item, loaded as module data into a pull-to-refresh recycler
 * view. init reads the list type and side_id from the intent, builds the view, then requests the
 * recycler's current page; later pages arrive through refrishOrLoadMore. Both list types share one
 * callback from createRequestCallback, which hands results or failure types to the recycler view.
 * The showLoading flag is shared by hideLoading and the success callback, so the loading indicator
 * is only touched until the first successful load. The activity registers with the application bus
 * in init and unregisters in onDestroy.
 */
package com.pelmevex.app101945.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

import callback.HttpCallback;

import api.ForumApi;
import api.PaiApi;

import http.HttpClient;

import event.BusEvent;

import retrofit2.Call;

import androidx.annotation.NonNull;

/**
 * 点赞列表
 */

public class PaiLikeListActivity extends BaseActivity implements QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener {

    @BindView(R.id.recyclerView_participate_list)
    QfPullRefreshRecycleView recyclerView;

    public static final int FootView_GET_DATA_AGAIN = 1204;

    public static final String LIST_TYPE = "list_type";

    public static final int TYPE_PAI = 1;
    /**
     * Holds TYPE_PAI or TYPE_FORUM, set once in init; requestData uses it to pick which API is
     * called.
     */
    public int listType;
    public static final int TYPE_FORUM = 2;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    /**
     * Raw side_id extra; the Pai request sends it as a string, while the forum request parses it
     * as an int, so it must be numeric for that type.
     */
    public String sideId;
    /**
     * Stays true until the first successful response; hideLoading checks it so later calls leave
     * the loading view alone.
     */
    public boolean showLoading = true;

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {

        recyclerView.setOnRefreshOrLoadMoreListener(this);
        recyclerView.setLoadingView(mLoadingView);
        // A zero change duration makes refreshed items redraw in place instead of running the
        // change animation; the null check covers a recycler view with no item animator.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(new BaseQfDelegateAdapter(this,
                recyclerView.getRecycleView().getRecycledViewPool(),
                recyclerView.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> delegateAdapters, ModuleItemEntity data) {

            }
        });
        initListener();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * page comes from the recycler view, either its current page at start or the page passed to
     * refrishOrLoadMore.
     */
    private void requestData(int page) {
        if (listType == TYPE_PAI) {
            HttpClient.getInstance().create(PaiApi.class).getLikeList(page,
                    sideId).enqueue(createRequestCallback());
        } else {
            // Forum lists switch the loading view off before sending; Integer.parseInt throws
            // NumberFormatException if sideId is null or not a number.
            hideLoading();
            HttpClient.getInstance().create(ForumApi.class).getLikeList(Integer.parseInt(sideId),
                    page).enqueue(createRequestCallback());
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_praise_list);
        ButterKnife.bind(this);
        setSlideBack();
        MyApplication.getBus().register(this);
        // Only the value 2 selects the forum list; a missing extra defaults to 1, and any other
        // value also falls back to the Pai list.
        if (getIntent().getIntExtra(LIST_TYPE, 1) == 2) {
            listType = TYPE_FORUM;
        } else {
            listType = TYPE_PAI;
        }
        sideId = getIntent().getStringExtra("side_id");

        initView();
        // The first load uses whatever page the recycler view reports as its current one.
        requestData(recyclerView.getmPage());
    }

    @NonNull
    public final HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>> createRequestCallback() {
        return new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> t) {
                // After this, showLoading is false, so any later hideLoading call does nothing;
                // the entity itself is passed on to the recycler view.
                mLoadingView.dismissLoadingView();
                showLoading = false;
                recyclerView.onRequestSuccess(t);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> t, int failedType) {
                // Non-success return codes here and transport failures in onFail both reduce to
                // the failed type given to the recycler view.
                recyclerView.onRequestFailed(failedType);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t,
                    int failedType) {
                recyclerView.onRequestFailed(failedType);
            }
        };
    }



    @Override
    public void refrishOrLoadMore(int page) {
        requestData(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the bus registration made in init.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only events still pending are handled and then cleared; events that are not pending are
     * ignored.
     */
    public void onEvent(BusEvent v) {
        if (v.isPending()) {
            v.handle();
            v.clear();
        }
    }

    public final void hideLoading() {
        if (showLoading)
            mLoadingView.setLoading(false);

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
