package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.viewholder.InfoFlowTxtEntranceViewHolder;
import com.pelmevex.app101945.base.module.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

import e.b.a.a.b_2;
import e.b.a.a.j.h_2;

/**
 * Single-item module whose holder does all the binding.
 */
public class InfoFlowTxtEntranceAdapter extends QfModuleAdapter<InfoFlowTxtEntranceEntity, InfoFlowTxtEntranceViewHolder> {

    public Context context;
    public InfoFlowTxtEntranceEntity entity;

    public InfoFlowTxtEntranceAdapter(Context context, InfoFlowTxtEntranceEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public b_2 createLayoutHelper() {
        return new h_2();
    }

    @Override
    public void bindData(@NonNull InfoFlowTxtEntranceViewHolder holder, int position, int globalPosition) {
        // The holder receives this adapter along with the context and the entity.
        holder.bind(context, entity, this);
    }

    @Override
    public int getItemViewType(int position) {
        // 205 identifies this module's layout. Reusing it for another module would let
        // RecyclerView hand this holder to the wrong layout.
        return 205;
    }

    @Override
    public int getItemCount() {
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
