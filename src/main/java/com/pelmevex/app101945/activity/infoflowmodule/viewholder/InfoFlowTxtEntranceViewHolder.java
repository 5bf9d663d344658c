package com.pelmevex.app101945.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

/**
 * Holder of the text-entrance module: shows the module only while its entity has items.
 */
public class InfoFlowTxtEntranceViewHolder extends RecyclerView.ViewHolder {

    public InfoFlowTxtEntranceViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, InfoFlowTxtEntranceEntity entity, QfModuleAdapter adapter) {
        boolean show = entity != null && entity.getItems() != null && !entity.getItems().isEmpty();
        itemView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
