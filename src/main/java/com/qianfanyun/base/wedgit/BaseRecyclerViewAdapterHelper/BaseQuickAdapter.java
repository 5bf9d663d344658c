/*
 * Fixes the qfui quick adapter's holder type to the plain BaseViewHolder, so a subclass gives only
 * its item type, one row layout and its data.
 */
package com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper;

import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

/**
 * The one-layout list adapter with plain BaseViewHolder rows.
 */
public abstract class BaseQuickAdapter<T> extends com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter<T, BaseViewHolder> {

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
