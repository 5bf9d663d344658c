/*
 * A RecyclerView adapter whose rows are inflated from item_share_chat. setData replaces the whole
 * list and redraws it. Each bind loads the user's avatar cropped to a circle, showing the default
 * avatar while it loads and on error, and sets the user name as the row's content description.
 */
package com.pelmevex.app101945.wedgit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.chat.ChatRecentlyEntity;

import java.util.ArrayList;
import java.util.List;

import image.DisplayOptions;
import image.ImageLoader;

/** The chats a share goes to (ShareChatDialog): one round avatar each. */
public class ShareChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ChatRecentlyEntity> targets = new ArrayList<>();

    public ShareChatAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChatRecentlyEntity> data) {
        targets.clear();
        // data must be non-null.
        targets.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_chat, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatRecentlyEntity target = targets.get(position);
        // The cast requires item_share_chat's root view to be an ImageView.
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, target.getUserAvatar(), DisplayOptions.Companion
                .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).circleCrop(true).build());
        holder.itemView.setContentDescription(target.getUserName());
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }
}
