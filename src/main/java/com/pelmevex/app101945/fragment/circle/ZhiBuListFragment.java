/*
 * A fragment that shows a single-column list of tribes under a title, both filled from
 * ModuleApi.getTribeList. init builds the views and an inline adapter that reads the shared tribes
 * list. onLazyLoad shows the loading view and calls loadData. loadData replaces tribes with the
 * response and then either hides the loading view or shows the empty view. Either failure path
 * shows a failed view whose retry runs loadData again. A repeat tap on the tab scrolls up and
 * reloads.
 */
package com.pelmevex.app101945.fragment.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.ZhiBuEntity;
import com.pelmevex.app101945.entity.ZhiBuResponseEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import api.ModuleApi;
import callback.HttpCallback;
import http.HttpClient;
import image.ImageLoader;
import retrofit2.Call;

/**
 * The list of branches (tribes), ranked, shown to a user who is not signed in; a row opens the
 * branch's link.
 */
public class ZhiBuListFragment extends BaseHomeFragment {

    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * The list the adapter reads. Only a successful answer changes it, so after a failed load the
     * old rows stay.
     */
    public final List<ZhiBuEntity> tribes = new ArrayList<>();

    public static ZhiBuListFragment newInstance(boolean isInMainTab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMainTab);
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhi_bu_list;
    }

    @Override
    public void init() {
        titleView = rootView.findViewById(R.id.tv_tribe_title);
        recyclerView = rootView.findViewById(R.id.rv_tribes);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter has no copy of its own and reads tribes directly, so every change to tribes
        // must be followed by notifyDataSetChanged, as in loadData.
        recyclerView.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhi_bu, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // Held in a final local so the click listener below opens this row's link even
                // after the row is rebound.
                final ZhiBuEntity tribe = tribes.get(position);
                holder.setText(R.id.tv_index, String.valueOf(tribe.index));
                holder.setText(R.id.tv_name, tribe.name);
                holder.setText(R.id.tv_badge, tribe.badge);
                // A null unit adds nothing: score 12 with unit null shows "12", and with unit "pt"
                // shows "12pt".
                holder.setText(R.id.tv_score, tribe.score + (tribe.unit == null ? "" : tribe.unit));
                ImageLoader.INSTANCE.loadImage((ImageView) holder.getView(R.id.iv_cover), tribe.cover);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlJumper.jump(context, tribe.direct, false);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tribes.size();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // The loading view appears before the first request, and the callbacks below replace it
        // with the list, the empty view or the failed view.
        loadingView.showLoading(false);
        loadData();
    }

    public void loadData() {
        HttpClient.getInstance().create(ModuleApi.class).getTribeList().enqueue(new HttpCallback<BaseEntity<ZhiBuResponseEntity>>() {
            @Override
            public void onSuc(BaseEntity<ZhiBuResponseEntity> entity) {
                ZhiBuResponseEntity data = entity.getData();
                titleView.setText(data.title);
                // The list is replaced, not appended to. A null list from the server leaves it
                // empty.
                tribes.clear();
                if (data.list != null) {
                    tribes.addAll(data.list);
                }
                // An answer with no rows shows the empty view instead of a blank list.
                if (tribes.isEmpty()) {
                    loadingView.showEmpty(false);
                } else {
                    loadingView.dismissLoadingView();
                }
                // Runs on both branches, so clearing the list to empty also clears rows shown
                // before.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseEntity<ZhiBuResponseEntity>> call, Throwable t, int code) {
                // A transport failure (HTTP code) and a non-success server reply (ret) both end in
                // the same failed view, carrying their code.
                showFailed(code);
            }

            @Override
            public void onOtherRet(BaseEntity<ZhiBuResponseEntity> entity, int ret) {
                showFailed(ret);
            }
        });
    }

    private void showFailed(int code) {
        loadingView.showFailed(false, code);
        // The retry click shows the loading view again before loadData, so progress is visible
        // while the new request runs.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadData();
            }
        });
    }

    /** A second tap on the tab loads the list again. */
    @Override
    public void scrollToTopAndRefresh() {
        // Unlike onLazyLoad, this shows no loading view. The old rows stay until the new answer
        // replaces them.
        recyclerView.scrollToPosition(0);
        loadData();
    }
}
