/*
 * Single-row adapter for a text entrance entry. It inflates item_info_flow_txt_entrance and leaves
 * all binding to InfoFlowTxtEntranceViewHolder.bind, which receives the context, the entity and
 * this adapter. Each instance holds one entity given in the constructor.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.viewholder.InfoFlowTxtEntranceViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class InfoFlowTxtEntranceAdapter extends QfModuleAdapter<InfoFlowTxtEntranceEntity, InfoFlowTxtEntranceViewHolder> {

    public Context context;
    public InfoFlowTxtEntranceEntity entity;

    public InfoFlowTxtEntranceAdapter(Context context, InfoFlowTxtEntranceEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // A new single-row layout helper is returned on each call.
        return new SingleLayoutHelper();
    }

    @Override
    public void bindData(@NonNull InfoFlowTxtEntranceViewHolder holder, int position, int globalPosition) {
        // The adapter passes itself to bind along with the context and entity.
        holder.bind(context, entity, this);
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type shared by every instance of this module.
        return 205;
    }

    @Override
    public int getItemCount() {
        // Each instance contributes exactly one row.
        return 1;
    }

    @Override
    public InfoFlowTxtEntranceEntity getEntity() {
        return entity;
    }

    @Override
    public InfoFlowTxtEntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_txt_entrance, parent, false);
        return new InfoFlowTxtEntranceViewHolder(view);
    }
}
