package com.qianfanyun.base.module.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * The adapter of one page module (E is its data) inside a BaseQfDelegateAdapter. line is the
 * module's divider setting: above 0 draws a gap of that many dp under the module (ModuleDivider).
 */
public abstract class QfModuleAdapter<E, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private int line;

    public abstract LayoutHelper createLayoutHelper();

    public abstract E getEntity();

    /** Binds the item at position (within this module); globalPosition is its place in the whole list. */
    public abstract void bindData(VH holder, int position, int globalPosition);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, position, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        bindData(holder, position, offsetTotal);
    }

    public QfModuleAdapter<E, VH> setLine(int line) {
        this.line = line;
        return this;
    }

    public int getLine() {
        return line;
    }
}
