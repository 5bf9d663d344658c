package com.qianfanyun.base.module.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

/**
 * The adapter of one page module (E is its data) inside a BaseQfDelegateAdapter. line is the
 * module's divider setting: above 0 draws a gap of that many dp under the module (ModuleDivider).
 */
public abstract class QfModuleAdapter<E, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private int line;
    private int moduleIndex;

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

    /** The module's place in its page (set by the page's delegate adapter). */
    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    /** Takes the module out of its page's module list and out of the shown list. */
    public void removeModule(DelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters, QfModuleAdapter adapter) {
        if (adapters != null) {
            adapters.remove(adapter);
        }
        if (delegateAdapter != null) {
            delegateAdapter.removeAdapter(adapter);
        }
    }

    /** The module's row came on screen (e.g. for an exposure report); true when it was handled. */
    public boolean onItemEvent(VH holder, E entity) {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        onItemEvent(holder, getEntity());
    }
}
