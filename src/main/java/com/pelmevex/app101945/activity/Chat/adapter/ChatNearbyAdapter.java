package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.entity.chat.NearbyEntity;
import com.qianfanyun.base.util.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby people, then a footer with the paging state: 5 loading, 6 more to come, 7 no more,
 * 8 failed (a tap asks the screen to load again, handler what 1204). Tapping a person opens
 * their profile.
 */
public class ChatNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<NearbyEntity.NearbyData> list = new ArrayList<>();
    private int footerState = 5;

    public ChatNearbyAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<NearbyEntity.NearbyData> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == TYPE_FOOTER ? new TextView(context)
                : LayoutInflater.from(context).inflate(R.layout.item_chat_nearby, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == list.size()) {
            TextView footer = (TextView) holder.itemView;
            footer.setPadding(0, 24, 0, 24);
            footer.setText(footerState == 5 ? "正在加载…" : footerState == 6 ? "上拉加载更多"
                    : footerState == 7 ? "已经到底了" : "加载失败，点击重试");
            footer.setOnClickListener(footerState != 8 ? null : v -> handler.sendEmptyMessage(1204));
            return;
        }
        final NearbyEntity.NearbyData person = list.get(position);
        AvatarLoader.INSTANCE.loadAvatar((ImageView) holder.itemView.findViewById(R.id.iv_avatar), Uri.parse("" + person.getAvatar()));
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(person.getUsername());
        ((TextView) holder.itemView.findViewById(R.id.tv_distance)).setText(person.getDistance());
        ((TextView) holder.itemView.findViewById(R.id.tv_sign)).setText(person.getSign());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PersonHomeActivity.class);
            intent.putExtra("uid", String.valueOf(person.getUid()));
            context.startActivity(intent);
        });
    }
}
