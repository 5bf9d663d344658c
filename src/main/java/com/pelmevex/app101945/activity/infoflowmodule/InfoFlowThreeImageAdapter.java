/*
 * Renders one three-image feed entry as a single full-width row and handles taps on it. bindData
 * hands the entity to the holder's bindThreeImage, together with a close callback that removes
 * this module from the shared delegateAdapter and adapters list. A tap on the content takes one of
 * two paths: it opens BaiduInfoFlowDetailActivity with url, title and id extras after marking the
 * item read and firing preload requests, or it opens the entity's direct link and reports read, ad
 * and click statistics. onItemEvent reports an exposure for the same entity.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.baiduinfoflowmodule.BaiduInfoFlowDetailActivity;
import com.qianfanyun.base.BaseView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowListEntity;

import api.ApiService;
import core.app.main.stats.StatisticsUtils;
import listener.NoDoubleClickListener;
import lib.app.common.util.UiUtils;
import lib.app.common.util.AdStatUtils;
import http.HttpClient;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoFlowThreeImageAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseView> {

    /**
     * Used to inflate the row, to open direct links, and as the host whose class decides the ad
     * source value.
     */
    public Context context;
    public InfoFlowListEntity entity;

    /**
     * The container and sibling module list that removeModule works on when the close control in
     * the bound view is tapped.
     */
    public DelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> adapters;

    /**
     * The delegate adapter is accepted as BaseQfDelegateAdapter but stored through the wider
     * DelegateAdapter type.
     */
    public InfoFlowThreeImageAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        this.context = context;
        this.entity = entity;
        this.delegateAdapter = delegateAdapter;
        this.adapters = adapters;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
         // A new SingleLayoutHelper is returned on each call, so the module always occupies
         // exactly one row.
         return new SingleLayoutHelper();
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_three_image, parent, false);
        return new BaseView(view);
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int globalPosition) {
        // With a null entity the inflated layout is shown as is, with no data and no click
        // handling attached.
        if(entity != null){
            // The read flag is captured when the row is bound. The click handler uses this
            // captured value, so only a rebind, such as the one requested by notifyItemChanged,
            // refreshes it.
            boolean hasRead = entity.getHasRead();

            holder.bindThreeImage(context, hasRead, entity, new BaseView.ViewClickListener() {
                @Override
                public void onClick(View childView) {
                    // Closing removes this adapter instance itself, identified by
                    // InfoFlowThreeImageAdapter.this, from the shared list.
                    removeModule(delegateAdapter, adapters, InfoFlowThreeImageAdapter.this);
                }
            });

            holder.contentView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Which path a tap takes depends only on the entity's flow flag: one path
                    // opens the detail activity, the other opens the entity's direct link.
                    if(entity.isFromBaiduFlow()){
                        // A read is recorded and the row redrawn only while the item was unread at
                        // bind time, keyed by info_flow_id.
                        if(!hasRead){
                            StatisticsUtils.addReadRecord(entity.getInfo_flow_id());
                            notifyItemChanged(position);
                        }

                        // The click URLs from getClickDc are requested before the detail screen
                        // starts, and their responses are not awaited.
                        preloadImages(entity.getClickDc());
                        Bundle bundle = new Bundle();
                        bundle.putString("url", entity.getBaidu_flow_url());
                        bundle.putString("title", "详情");
                        bundle.putString("id", "" + entity.getInfo_flow_id());

                        // The detail activity is started from the application-level context from
                        // AppStateUtils, not from the adapter's context.
                        Intent intent = new Intent(AppStateUtils.getContext(), BaiduInfoFlowDetailActivity.class);
                        intent.putExtras(bundle);
                        AppStateUtils.getContext().startActivity(intent);
                    }else {
                        UiUtils.openDirect(context, entity.getDirect(), entity.getNeed_login());
                        // On this path a read is recorded and the row refreshed on every tap,
                        // keyed by getId rather than info_flow_id.
                        StatisticsUtils.addReadRecord("" + entity.getId());
                        notifyItemChanged(position);

                        // Ad click reporting runs only for entities with a non-zero advert id.
                        if (entity.getAdvert_id() != 0) {
                            String source = "4_2";

                            // The host is matched by comparing the context class's simple name
                            // with ForumPlateActivity's simple name. When they match, source
                            // becomes "8_2"; any other or null context keeps "4_2".
                            if (context != null &&
                                    context.getClass().getSimpleName().equals(ForumPlateActivity.class.getSimpleName())
                                    ) {
                                source = "8_2";
                            }

                            AdStatUtils.reportClick(context, 0, source, entity.getId() + "");
                            AdStatUtils.trackClick(entity.getId() + "", source, entity.getTitle());
                        }

                        // An item click is reported on every tap that takes the direct-link path,
                        // using globalPosition (the row's index in the whole list) and the entity
                        // id.
                        AdStatUtils.addItemClick(113,
                                0,
                                globalPosition,
                                entity.getId());
                    }
                }
            });
        }
    }

    /** Sends a request to every non-empty URL in the list; the results are ignored. */
    public final void preloadImages(List<String> urlList){
        // A null list does nothing, and URLs that StringUtils.isEmpty rejects are skipped.
        if(null != urlList){
            for (String url : urlList){
                if(!StringUtils.isEmpty(url)){
                    // Each URL gets its own ApiService from HttpClient and an asynchronous
                    // enqueued call. Neither callback uses the response.
                    HttpClient.getInstance().create(ApiService.class).request(url).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            String error = t.getMessage();

                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant view type is returned by every instance, so holders of this layout can
        // be reused across these modules.
        return 113;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public InfoFlowListEntity getEntity() {
        return entity;
    }

    @Override
    public boolean onItemEvent(BaseView holder, InfoFlowListEntity dataObject) {
        // The exposure report combines the holder's adapter position, this module's index, and the
        // entity id and direct link. It always returns true.
        AdStatUtils.addItemExposure(holder.getAdapterPosition(), getModuleIndex(), dataObject.getId(), dataObject.getDirect());

        return true;
    }
}
