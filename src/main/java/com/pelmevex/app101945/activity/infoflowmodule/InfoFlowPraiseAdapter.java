/*
 * Wraps one InfoFlowPraiseEntity as a one-item module for the vlayout delegate adapter.
 * SingleLayoutHelper lays out a single cell, getItemCount is 1, and getItemViewType returns the
 * module's fixed type. bindData fills that cell from the entity held since construction, so
 * position and globalPosition do not affect what is shown.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import image.ImageLoader;

/**
 * Module 141: one user who liked a post, as a row of a like list; a tap opens the user's link.
 */
public class InfoFlowPraiseAdapter extends QfModuleAdapter<InfoFlowPraiseEntity, BaseView> {

    private final Context context;
    /**
     * Fixed for the adapter's life; showing a different entity takes a new adapter.
     */
    private final InfoFlowPraiseEntity entity;

    public InfoFlowPraiseAdapter(Context context, InfoFlowPraiseEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Lays out exactly one item, which matches getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseView(LayoutInflater.from(context).inflate(R.layout.item_info_flow_praise, parent, false));
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int globalPosition) {
        ImageLoader.INSTANCE.loadImage((ImageView) holder.getView(R.id.iv_avatar), entity.getAvatar());
        ((TextView) holder.getView(R.id.tv_name)).setText(entity.getUsername());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jump(context, entity.getDirect(), false);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The same type at every position, so all cells of this module share one holder type.
        return 141;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public InfoFlowPraiseEntity getEntity() {
        // Gives the delegate adapter the entity this module was built from.
        return entity;
    }
}
