package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pelmevex.app101945.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places found, then a footer with the paging state: 1103 loading, 1104 more to come, 1105 no
 * more. Tapping a place hands it to the screen (handler what 2, the place as obj).
 */
public class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<PoiInfo> list = new ArrayList<>();
    private int footerState = 1104;

    public PoiAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PoiInfo> data) {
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
            footer.setText(footerState == 1103 ? "正在加载…" : footerState == 1104 ? "" : "没有更多地点了");
            return;
        }
        final PoiInfo place = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(place.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(place.address);
        holder.itemView.setOnClickListener(v -> handler.obtainMessage(2, place).sendToTarget());
    }
}
