package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.chat.ClassifyNoticeEntity;
import com.pelmevex.app101945.util.UrlJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * The classified-info notices, then a footer with the paging state: 1103 loading, 1104 more to
 * come, 1105 no more, 1106 failed (a tap asks the screen to load again, handler what 1103).
 * Tapping a notice opens its page.
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<ClassifyNoticeEntity.NoticeData> list = new ArrayList<>();
    private int footerState = 1103;

    public NoticeAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ClassifyNoticeEntity.NoticeData> data) {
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
        final ClassifyNoticeEntity.NoticeData notice = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(notice.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(notice.getTime());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(notice.getContent());
        holder.itemView.setOnClickListener(TextUtils.isEmpty(notice.getUrl()) ? null
                : v -> UrlJumper.jump(context, notice.getUrl(), false));
    }
}
