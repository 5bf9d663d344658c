/*
 * Renders one comment of a video as a single vlayout row, with all views built in code rather than
 * inflated from a layout. The holder stacks a bold name, the content and a grey block; bindData
 * fills the block with reply lines and an optional count line. The constructor makes sure the
 * comment's items list exists, so bindData can always iterate it. Each click listener builds a
 * ReplyInfoEvent that carries the top comment's id and the username of the line that was tapped.
 */
package com.pelmevex.app101945.wedgit.video;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.util.SmileUtils;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment under a video: its author and text, then up to its first three replies and, when
 * there are more, the total reply count. A tap on the comment or on one of its replies asks the
 * video screen (through a "comment" ReplyInfoEvent for this video) to open the reply box for it.
 */
public class VideoCommentAdapter extends QfModuleAdapter<PaiReplyEntity, VideoCommentAdapter.CommentViewHolder> {

    /**
     * The view type of the only row; the adapter has no other type.
     */
    private static final int TYPE_COMMENT = 2;
    /**
     * The most reply lines drawn under the comment; the count line appears only when reply_num is
     * above this.
     */
    private static final int SHOWN_REPLIES = 3;

    private final Context context;
    private final PaiReplyEntity replyEntity;
    private final String videoId;

    public VideoCommentAdapter(Context context, PaiReplyEntity replyEntity, String videoId) {
        this.context = context;
        this.replyEntity = replyEntity;
        this.videoId = videoId;
        // New replies are appended to this list by the video screen.
        if (replyEntity.getItems() == null) {
            // Without this, replies.size() in bindData would fail on a comment that has no reply
            // list.
            replyEntity.setItems(new ArrayList<PaiReplyEntity>());
        }
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public PaiReplyEntity getEntity() {
        return replyEntity;
    }

    @Override
    public int getItemCount() {
        // Always one row, because the whole comment, replies included, is a single item laid out
        // by SingleLayoutHelper.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COMMENT;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // CommentViewHolder adds the name, content and replies children to this layout.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // dp(14) is the side padding and half of it is used top and bottom; at density 2 that is
        // 28px at the sides and 14px vertically.
        int padding = dp(14);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentViewHolder(layout);
    }

    @Override
    public void bindData(CommentViewHolder holder, int position, int globalPosition) {
        holder.nameView.setText(replyEntity.getUsername());
        holder.contentView.setText(SmileUtils.getSmiledText(context, replyEntity.getContent(), holder.contentView, 0));
        holder.itemView.setOnClickListener(replyClick(replyEntity));
        // Holders are recycled, so reply lines from an earlier bind are cleared before new ones
        // are added.
        holder.repliesLayout.removeAllViews();
        List<PaiReplyEntity> replies = replyEntity.getItems();
        // Both bounds apply: a list of 2 draws 2 lines, and a list of 5 draws only the first 3.
        for (int i = 0; i < replies.size() && i < SHOWN_REPLIES; i++) {
            PaiReplyEntity reply = replies.get(i);
            TextView replyView = new TextView(context);
            replyView.setTextColor(Color.DKGRAY);
            replyView.setText(SmileUtils.getSmiledText(context, reply.getUsername() + "：" + reply.getContent(), replyView, 0));
            replyView.setOnClickListener(replyClick(reply));
            holder.repliesLayout.addView(replyView);
        }
        // The count line depends on reply_num, not on the list size; for example, reply_num "7"
        // with two loaded items draws two lines plus "共7条回复". A non-numeric value counts as 0 and
        // draws no count line.
        int replyNum = parseCount(replyEntity.getReply_num());
        if (replyNum > SHOWN_REPLIES) {
            TextView moreView = new TextView(context);
            moreView.setTextColor(Color.BLUE);
            moreView.setText("共" + replyNum + "条回复");
            holder.repliesLayout.addView(moreView);
        }
        // Hides the grey block when it has no children, so a comment without replies shows no
        // empty background.
        holder.repliesLayout.setVisibility(holder.repliesLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every listener sends replyEntity's id, the top comment's id, even for a reply line; only the
     * username follows the tapped target.
     */
    private View.OnClickListener replyClick(final PaiReplyEntity target) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyInfoEvent event = new ReplyInfoEvent();
                event.setType("comment");
                event.setSideId(Integer.parseInt(videoId));
                event.setReplyId(replyEntity.getId());
                event.setReplyUsername(target.getUsername());
                MyApplication.getBus().post(event);
            }
        };
    }

    /**
     * Returns 0 for anything that is not a whole number, including null, because Integer.parseInt
     * throws NumberFormatException for null.
     */
    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Converts dp to pixels with this context's display density, and the cast truncates the result
     * toward zero.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * This is an inner class, not a static one, so it can use the adapter's context to build its
     * children.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView contentView;
        final LinearLayout repliesLayout;

        /**
         * Adds the children in a fixed order (name, content, replies block); bindData only fills
         * them.
         */
        CommentViewHolder(LinearLayout layout) {
            super(layout);
            nameView = new TextView(context);
            nameView.getPaint().setFakeBoldText(true);
            layout.addView(nameView);
            contentView = new TextView(context);
            contentView.setTextColor(Color.BLACK);
            layout.addView(contentView);
            repliesLayout = new LinearLayout(context);
            repliesLayout.setOrientation(LinearLayout.VERTICAL);
            repliesLayout.setBackgroundColor(0xFFF2F2F2);
            layout.addView(repliesLayout);
        }
    }
}
