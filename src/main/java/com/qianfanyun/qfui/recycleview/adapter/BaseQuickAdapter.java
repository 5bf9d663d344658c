/*
 * Binds a list of items to rows that all inflate one layout. onCreateViewHolder inflates
 * mLayoutResId and builds the holder by reflection from the subclass's second type argument, and
 * onBindViewHolder attaches the optional click listener before handing the row and its item to the
 * subclass's convert. mData is read by getItemCount and binding and replaced or shrunk by
 * setNewData and remove, so other changes to it need a notify call for the rows to match.
 */
package com.qianfanyun.qfui.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout: convert fills a row (holder type VH) from its item.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final int mLayoutResId;
    /**
     * Never null, because both the constructor and setNewData replace a null list with an empty
     * one. A non-null list is kept as given, so the caller's list and the adapter's are the same
     * object.
     */
    protected List<T> mData;
    /**
     * Set from the parent when the first holder is created, so it is null before any row exists.
     */
    protected Context mContext;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(@NonNull VH helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Positions outside 0..size-1 are ignored and nothing is notified.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        // The listener is attached only during binding, so rows bound before
        // setOnRecyclerViewItemClickListener get it on their next bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so a row shifted by
                    // remove reports where it is now. It is -1 (NO_POSITION) once the row has left
                    // the adapter.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        convert(holder, mData.get(position));
    }

    /** Makes the holder of the type the subclass names (its VH), with its (View) constructor. */
    @SuppressWarnings("unchecked")
    private VH createHolder(View view) {
        Class<?> cls = getClass();
        // Climbs to the class that directly extends BaseQuickAdapter. For MyAdapter extends
        // BaseQuickAdapter<Post, PostHolder> it stops at MyAdapter, even when the instance is a
        // further subclass of MyAdapter.
        while (cls != null && cls.getSuperclass() != BaseQuickAdapter.class) {
            cls = cls.getSuperclass();
        }
        Class<?> holderClass = BaseViewHolder.class;
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[1];
            // When the argument is a type variable rather than a concrete class, the plain
            // BaseViewHolder is used.
            if (arg instanceof Class) {
                holderClass = (Class<?>) arg;
            }
        }
        try {
            // getConstructor finds only public constructors, and a non-static inner holder class
            // has a hidden outer-instance parameter, so either case ends in the
            // IllegalStateException below.
            return (VH) holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view holder " + holderClass.getName()
                    + "; it needs a public constructor taking only a View", e);
        }
    }
}
