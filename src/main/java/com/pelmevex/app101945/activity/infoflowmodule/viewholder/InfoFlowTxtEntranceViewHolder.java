/*
 * Fills the text-entrance module row with one centred text of equal width per item, and tapping a
 * text opens that item's link through UrlJumper. The row is rebuilt from scratch on every bind.
 */
package com.pelmevex.app101945.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

/**
 * Holder of the text-entrance module: one text per item in a row, each opening its link; the
 * module hides while its entity has no items.
 */
public class InfoFlowTxtEntranceViewHolder extends RecyclerView.ViewHolder {

    public InfoFlowTxtEntranceViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final Context context, InfoFlowTxtEntranceEntity entity, QfModuleAdapter adapter) {
        boolean show = entity != null && entity.getItems() != null && !entity.getItems().isEmpty();
        itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        // itemView must be a LinearLayout; its old texts are removed first, so a recycled holder
        // never keeps the previous entity's items, even when it is hidden.
        LinearLayout row = (LinearLayout) itemView;
        row.removeAllViews();
        if (!show) {
            return;
        }
        for (final InfoFlowTxtEntranceEntity.Item item : entity.getItems()) {
            TextView text = new TextView(context);
            text.setText(item.getTitle());
            text.setGravity(Gravity.CENTER);
            // These are raw pixels, not dp.
            text.setPadding(0, 24, 0, 24);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlJumper.jump(context, item.getDirect(), false);
                }
            });
            // Width 0 with weight 1 splits the row evenly: with three items, each text gets a
            // third of the width.
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
