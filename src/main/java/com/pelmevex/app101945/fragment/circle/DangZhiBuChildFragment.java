/*
 * Shows one tab of tribe module data in a pull-to-refresh list, loading only when the fragment
 * first becomes visible. newInstance stores the tab and tribe ids as arguments, and init reads
 * them back and sets up the list. requestData sends the ids to the module API with the list's
 * current page and a cursor. Each successful response supplies the cursor for the next request,
 * and refresh resets it to zero.
 */
package com.pelmevex.app101945.fragment.circle;

import android.os.Bundle;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import callback.HttpCallback;

import java.util.List;

import api.ModuleApi;

import http.HttpClient;

import retrofit2.Call;

public class DangZhiBuChildFragment extends BaseLazyFragment {
    /**
     * The keys tabid and tribe_id must match those read in init. The -1 field defaults hold only
     * until init runs.
     */
    public static DangZhiBuChildFragment newInstance(int tabId, int tribeId) {
        DangZhiBuChildFragment dangZhiBuChildFragment = new DangZhiBuChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabid", tabId);
        bundle.putInt("tribe_id", tribeId);
        dangZhiBuChildFragment.setArguments(bundle);
        return dangZhiBuChildFragment;
    }
    public int tabId = -1;
    public int tribeId = -1;
    /**
     * Sent with every request; "0" is used for the first load and after refresh.
     */
    public String cursors = "0";
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    @Override
    public void onLazyLoad() {
        loadingView.showLoading(false);
        requestData();
    }

    /**
     * The cursor is reset before requesting, so the reload starts from the beginning instead of
     * carrying on from the last response.
     */
    public void refresh() {
        recyclerView.startRefresh();
        cursors = "0";
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_child;
    }

    @Override
    public void init() {
        tabId = (Integer) getArguments().get("tabid");
        tribeId = (Integer) getArguments().get("tribe_id");
        // A change duration of zero stops changed rows from cross-fading when data is rebound. The
        // null check covers a list with no item animator.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // Load-more is off, so data arrives only from the first load, refresh or retry. The retry
        // listener ignores the error code and repeats requestData.
        recyclerView.setLoadingView(loadingView).setEmptyText(context.getString(R.string.loading_empty)).setLoadMoreEnabled(false).setOnRetryListener(errorCode -> reload(errorCode)).setAdapter(new BaseQfDelegateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> result, ModuleItemEntity item) {

            }
        });
    }

    private void reload(int errorCode) {
        requestData();
    }

    private void requestData() {
        HttpClient.getInstance().create(ModuleApi.class).getTribeTabData(tribeId, "" + tabId, "" + recyclerView.getmPage(), cursors).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorCode) {
                recyclerView.loadFailed(errorCode);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> obj, int errorCode) {
                recyclerView.loadFailed(errorCode);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                DangZhiBuChildFragment.this.loadingView.dismissLoading();
                recyclerView.loadSuccess(data);
                // The cursor is replaced only when the response has data, so an empty payload
                // keeps the previous cursor.
                if (data.getData() != null) {
                    cursors = data.getData().getCursors();
                }
            }

        });
    }

}
