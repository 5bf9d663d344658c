/*
 * Copies the topics handed to setData into its own list and shows each one as a TextView built in
 * code. The cell's width follows its text, and its height fills the list. Each bind tags the cell
 * with its topic and sets a click that opens the topic's direct link through UrlJumper.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app101945.util.UrlJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of the recommended topics inside InfoFlowTopicRecommendAdapter.
 */
public class TopicRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<InfoFlowTopicRecommendEntity.Item> items = new ArrayList<>();
    private boolean showLayer;
    private int globalPosition;

    public TopicRecommendAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the topics; showLayer and the module's global position come from the module. */
    public void setData(List<InfoFlowTopicRecommendEntity.Item> data, boolean showLayer, int globalPosition) {
        items.clear();
        // A null list shows no topics.
        if (data != null) {
            items.addAll(data);
        }
        this.showLayer = showLayer;
        this.globalPosition = globalPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Raw pixel values, not scaled by density.
        view.setPadding(24, 16, 24, 16);
        // The width wraps the text so topics sit side by side; the height fills the horizontal
        // list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** One topic: its title; a tap opens its link. */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click opens the topic of this bind; the next bind replaces the
        // listener.
        final InfoFlowTopicRecommendEntity.Item item = items.get(position);
        // The tag lets code that holds only the view get back the topic bound to it.
        holder.itemView.setTag(item);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jump(context, item.getDirect(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
