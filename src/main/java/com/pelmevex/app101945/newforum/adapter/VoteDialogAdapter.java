/*
 * Each row shows an item's name and, when the item is picked, its select mark. The click listener
 * set in convert flips the item's isSelect flag and redraws only that row, using the item's index
 * in mData. getSelectedItems walks mData and returns a new list of the flagged items, so the
 * caller reads the picks after the taps.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.newforum.entity.ItemSelectEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of RewardDialog's list, several of which may be picked: a tap picks or unpicks its
 * row; getSelectedItems gives the picked ones in list order.
 */
public class VoteDialogAdapter extends BaseQuickAdapter<ItemSelectEntity, BaseView> {

    public VoteDialogAdapter(int layoutResId, List<ItemSelectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseView helper, final ItemSelectEntity item) {
        helper.setText(R.id.iv_name, item.name);
        helper.setVisible(R.id.iv_select, item.isSelect);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                // The row's position is looked up in mData when the tap happens, not taken from
                // the bind.
                notifyItemChanged(mData.indexOf(item));
            }
        });
    }

    public List<ItemSelectEntity> getSelectedItems() {
        List<ItemSelectEntity> selected = new ArrayList<>();
        for (ItemSelectEntity item : mData) {
            if (item.isSelect) {
                selected.add(item);
            }
        }
        return selected;
    }
}
