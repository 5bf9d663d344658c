/*
 * Base for chat lists that shows one row per element of list plus a footer as the last row.
 * Subclasses bind rows through bindItem and may replace bindFooter. The screen fills the list with
 * addData or clear and reports paging with setFooterState, which redraws only the footer.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A chat screen's rows of itemLayout, then a footer (view type 1203) that tells the paging state
 * the screen sets: 1103 loading, 1104 more to come, 1105 no more, 1106 failed (a tap asks the
 * screen to load again, handler what 1103).
 */
public abstract class FooterListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: every position below list.size() is an item, and position list.size() is the
     * footer.
     */
    private static final int TYPE_ITEM = 1202;
    private static final int TYPE_FOOTER = 1203;

    protected final Context context;
    protected final Handler handler;
    protected final List<T> list;
    /**
     * Paging state read by bindFooter; the constructor sets the first value.
     */
    protected int footerState;
    private final int itemLayout;

    protected FooterListAdapter(Context context, Handler handler, List<T> list, int itemLayout, int footerState) {
        this.context = context;
        this.handler = handler;
        this.list = list;
        this.itemLayout = itemLayout;
        this.footerState = footerState;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the footer, at position list.size(), is redrawn.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer, so an empty list still shows the footer alone.
        return list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is a plain TextView built in code; items are inflated from itemLayout without
        // being attached to the parent.
        View view = viewType == TYPE_FOOTER ? new TextView(context)
                : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == list.size()) {
            TextView footer = (TextView) holder.itemView;
            // Padding is in raw pixels, not dp.
            footer.setPadding(0, 24, 0, 24);
            bindFooter(footer);
            return;
        }
        bindItem(holder.itemView, list.get(position));
    }

    protected void bindFooter(TextView footer) {
        // Any state other than 1103, 1104 or 1105 shows the failure text.
        footer.setText(footerState == 1103 ? "正在加载…" : footerState == 1104 ? "上拉加载更多"
                : footerState == 1105 ? "已经到底了" : "加载失败，点击重试");
        // Only 1106 is tappable; the null clears a listener left on a recycled footer.
        footer.setOnClickListener(footerState != 1106 ? null : v -> {
            // Switching to 1103 first rebinds the footer without a listener, so further taps do
            // nothing until the state changes.
            setFooterState(1103);
            handler.sendEmptyMessage(1103);
        });
    }

    /**
     * Called for each position below list.size() with the recycled row and its element.
     */
    protected abstract void bindItem(View row, T item);
}
