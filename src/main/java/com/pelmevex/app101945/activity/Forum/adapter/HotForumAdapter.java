/*
 * Shows hot-thread entries as plain text rows followed by one footer row, so the row count is
 * always the data size plus one. The owning screen fills the list with clear and addData and moves
 * the footer through setFooterState. The footer's index equals data.size(), and getItemViewType,
 * setFooterState and onBindViewHolder all depend on that. Tapping an entry opens its thread
 * through UrlJumper; tapping the footer while it shows a failure sends
 * Forum_48HotActivity.TRYAGAIN to the screen's handler.
 */
package com.pelmevex.app101945.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app101945.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app101945.util.UrlJumper;

import java.util.List;

/**
 * The 48-hour hot threads, one row each (title, author, replies; a tap opens the thread), and a
 * footer: 1 more to come, 2 no more, 3 failed (a tap asks the screen to try again).
 */
public class HotForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Forum_48HotActivityEntity.DataEntity> data;
    private final Handler handler;
    /**
     * Starts at 1, so a fresh list shows the loading footer before any data arrives.
     */
    private int footerState = 1;

    public HotForumAdapter(Context context, List<Forum_48HotActivityEntity.DataEntity> data, Handler handler) {
        this.context = context;
        // The caller's list is kept, not copied, so clear and addData change that list too.
        this.data = data;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be the index where the new items land, which is the old data size. Example:
     * with 10 items shown and 5 added, position is 10, rows 10 to 14 are inserted, and the footer
     * moves to 15.
     */
    public void addData(List<Forum_48HotActivityEntity.DataEntity> items, int position) {
        data.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer sits at index data.size(), so only that row is redrawn.
        notifyItemChanged(data.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer so RecyclerView keeps its holder apart from the entry holders,
        // even though both are built the same way.
        return position == data.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 12dp in pixels; at density 2.0 this gives 24px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough because the row is the TextView itself, reached through
        // itemView.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (position == data.size()) {
            text.setText(footerState == 1 ? "正在加载..." : footerState == 2 ? "已经到底了" : "加载失败，点击重试");
            // The listener is cleared in every state except 3, so a reused footer view never keeps
            // a stale retry action.
            text.setOnClickListener(footerState == 3 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(Forum_48HotActivity.TRYAGAIN);
                }
            } : null);
            return;
        }
        // Declared final so the click listener below can capture the entry.
        final Forum_48HotActivityEntity.DataEntity item = data.get(position);
        text.setText(item.getTitle() + "\n" + item.getAuthor() + " · " + item.getReplies() + "回复");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jumpToThread(context, null, item.getTid(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one footer row.
        return data.size() + 1;
    }
}
