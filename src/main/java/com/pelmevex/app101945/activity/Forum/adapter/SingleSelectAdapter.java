/*
 * Lists MultiLevelEntity options as padded text rows and reports each tap to a listener the caller
 * sets. The adapter does not track which option is selected; the caller receives the view and
 * position and decides what a pick means. The list is held by reference, so if the caller changes
 * it, the caller must also notify the adapter.
 */
package com.pelmevex.app101945.activity.Forum.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.forum.MultiLevelEntity;

import java.util.List;

/**
 * One row per option, showing its content; a tap reports the row's position.
 */
public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ItemHolder> {

    /**
     * Receives the tapped row and its adapter position as read at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final List<MultiLevelEntity> items;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public SingleSelectAdapter(Context context, List<MultiLevelEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 14dp converted to pixels; at density 3 this gives 42px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        holder.textView.setText(items.get(position).getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after rows above are inserted or removed. It is
                    // RecyclerView.NO_POSITION if the row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row view is the TextView itself, so no lookup is needed.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ItemHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
