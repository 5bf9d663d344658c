/*
 * Holds the notices in its own list and adds one footer position after them, so getItemCount is
 * always at least one. The owner appends pages with addData, empties the list with clear, and
 * moves the footer through setFooterState, which redraws only the last position. The footer is a
 * TextView built in code. Notice rows are inflated from item_tip_message, and their views are
 * looked up by id on each bind. A retry goes through the Handler passed in, as an empty message
 * whose what is 1.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.my.ResultTipMessageEntity;
import com.pelmevex.app101945.util.UrlJumper;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The notices on the user's threads (ForumMessageActivity), then one footer row: 1 more to come,
 * 2 no more, 3 failed (a tap asks the handler to try again, message 1). A notice opens its post.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final Handler handler;
    private final List<ResultTipMessageEntity.TipMessage> messages = new ArrayList<>();
    /**
     * Starts at 1, so the footer shows the more-to-come text before any page has loaded.
     */
    private int footerState = 1;

    public MessageAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void addData(List<ResultTipMessageEntity.TipMessage> data) {
        if (data != null) {
            messages.addAll(data);
        }
        // Redraws the whole list even when the page is null.
        notifyDataSetChanged();
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    /** The newest notice shown: clearing goes up to it. */
    public ResultTipMessageEntity.TipMessage getMessageItem() {
        // Index 0 is the first notice added since the last clear; the list must hold at least one
        // notice, or get(0) throws.
        return messages.get(0);
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // getItemCount() - 1 is the footer's position: with 20 notices it is 20.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 notices, positions 0 to 19 are notices and 20 is the footer.
        return position < messages.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            // Turns 12 dp into pixels: at a density of 3 the padding is 36 px on each side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tip_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            // Any state other than 1 and 3 gets the last text, 2 included.
            footer.setText(footerState == 1 ? "上拉加载更多" : footerState == 3 ? "加载失败，点击重试" : "没有更多了");
            // For every state but 3 the listener is set to null, so a recycled footer does not
            // keep the retry action.
            footer.setOnClickListener(footerState == 3 ? v -> handler.sendEmptyMessage(1) : null);
            return;
        }
        // Captured as final so the click opens the notice bound here; the next bind of this row
        // replaces the listener.
        final ResultTipMessageEntity.TipMessage message = messages.get(position);
        View row = holder.itemView;
        ImageLoader.INSTANCE.loadImage((ImageView) row.findViewById(R.id.iv_avatar_message), message.getAvatar());
        ((TextView) row.findViewById(R.id.tv_name_message)).setText(message.getUsername());
        ((TextView) row.findViewById(R.id.tv_content_message)).setText(message.getContent());
        ((TextView) row.findViewById(R.id.tv_title_message)).setText(message.getTitle());
        ((TextView) row.findViewById(R.id.tv_date_message)).setText(message.getDate());
        row.setOnClickListener(v -> UrlJumper.jump(context, message.getDirect(), false));
    }
}
