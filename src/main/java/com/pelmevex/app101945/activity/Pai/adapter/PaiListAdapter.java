/*
 * Feeds a staggered grid with one post card per entry of the caller's list, followed by one footer
 * row that always stays last. The list object passed in is changed in place by clear and addData,
 * so the caller's own reference sees the same posts. The footer state decides which footer views
 * show, and its retry tap resets the state to loading before messaging the handler. Tapping a card
 * opens PaiDetailActivity with the post's id as a string.
 */
package com.pelmevex.app101945.activity.Pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.entity.pai.Pai_WeekorMonthHotEntity;

import java.util.List;

import image.DisplayOptions;
import image.ImageLoader;

/**
 * The hot posts' two-column grid and one full-width footer (1 more to come, 2 no more, 3 failed:
 * a tap sends 1, TRYAGAIN, to the screen's handler). A post opens its detail page.
 */
public class PaiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<Pai_WeekorMonthHotEntity.DataEntity> data;
    private final Handler handler;
    /**
     * Starts at 1, so the footer shows its progress view before the first setFooterState call.
     */
    private int footerState = 1;

    public PaiListAdapter(Context context, List<Pai_WeekorMonthHotEntity.DataEntity> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Adds the posts at position (the footer's place: after the shown posts). */
    public void addData(List<Pai_WeekorMonthHotEntity.DataEntity> list, int position) {
        // The position is capped at the list size: with 6 posts, a position of 10 inserts at 6,
        // right before the footer.
        int at = Math.min(position, data.size());
        data.addAll(at, list);
        notifyItemRangeInserted(at, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, because the item count is one more than the
        // number of posts.
        notifyItemChanged(getItemCount() - 1);
    }

    /** The post id now has count replies (after a reply on its detail page). */
    public void updateReplyCount(int id, int count) {
        // Every post with a matching id is updated, not just the first one found.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.get(i).setReply_num(count);
                notifyItemChanged(i);
            }
        }
    }

    /** Redraws the post dynamicId (the list holds the pai module's posts only, whatever moduleId). */
    public void refreshItem(int moduleId, int dynamicId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == dynamicId) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so an empty list still shows one row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(R.layout.item_footer, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span stretches the footer across both grid columns instead of one.
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return new PostHolder(inflater.inflate(R.layout.item_pai_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PostHolder)) {
            View footer = holder.itemView;
            // Exactly one footer view shows per state (progress for 1, no more for 2, retry for
            // 3); the load-more text stays hidden in every state.
            footer.findViewById(R.id.pro_footer).setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            footer.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            footer.findViewById(R.id.tv_footer_loadmore).setVisibility(View.GONE);
            TextView again = footer.findViewById(R.id.tv_footer_again);
            again.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            again.setOnClickListener(v -> {
                // The footer is redrawn as loading before the handler is told, so the retry cannot
                // be tapped twice from the same failed state.
                setFooterState(1);
                handler.sendEmptyMessage(1);
            });
            return;
        }
        final Pai_WeekorMonthHotEntity.DataEntity post = data.get(position);
        PostHolder postHolder = (PostHolder) holder;
        // The cover and avatar each show a placeholder while loading and on error.
        ImageLoader.INSTANCE.loadImage(postHolder.cover, post.getCover(),
                DisplayOptions.builder().placeholder(R.color.color_e3e3e3).error(R.color.color_e3e3e3).centerCrop().build());
        ImageLoader.INSTANCE.loadImage(postHolder.avatar, post.getAvatar(),
                DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
        postHolder.content.setText(post.getContent());
        postHolder.name.setText(post.getNickname());
        postHolder.likes.setText(String.valueOf(post.getLike_num()));
        postHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PaiDetailActivity.class);
            // The id goes as a string because PaiDetailActivity reads the "id" extra with
            // getStringExtra.
            intent.putExtra("id", post.getId() + "");
            context.startActivity(intent);
        });
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final ImageView avatar;
        final TextView content;
        final TextView name;
        final TextView likes;

        /**
         * Each view is looked up once when the holder is made, so binding only sets values.
         */
        PostHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_cover_pai_hot);
            avatar = view.findViewById(R.id.iv_avatar_pai_hot);
            content = view.findViewById(R.id.tv_content_pai_hot);
            name = view.findViewById(R.id.tv_name_pai_hot);
            likes = view.findViewById(R.id.tv_like_pai_hot);
        }
    }
}
