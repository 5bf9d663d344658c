package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.chat.WalletEntity;

import java.util.List;

/**
 * The wallet messages, then a footer that tells the paging state: 1103 loading, 1104 more to come,
 * 1105 no more, 1106 failed (a tap asks the screen to load again, handler what 1103).
 */
public class WalletDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1202;
    private static final int TYPE_FOOTER = 1203;

    private final Context context;
    private final List<WalletEntity.WalletDetailData.WalletMessageData> list;
    private final Handler handler;
    private int footerState = 1103;

    public WalletDetailAdapter(Context context, List<WalletEntity.WalletDetailData.WalletMessageData> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<WalletEntity.WalletDetailData.WalletMessageData> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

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
        return list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == TYPE_FOOTER ? new TextView(context)
                : LayoutInflater.from(context).inflate(R.layout.item_chat_notice, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == list.size()) {
            TextView footer = (TextView) holder.itemView;
            footer.setPadding(0, 24, 0, 24);
            footer.setText(footerState == 1103 ? "正在加载…" : footerState == 1104 ? "上拉加载更多"
                    : footerState == 1105 ? "已经到底了" : "加载失败，点击重试");
            footer.setOnClickListener(footerState != 1106 ? null : v -> {
                setFooterState(1103);
                handler.sendEmptyMessage(1103);
            });
            return;
        }
        WalletEntity.WalletDetailData.WalletMessageData message = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(message.getTime());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(message.getContent());
    }
}
