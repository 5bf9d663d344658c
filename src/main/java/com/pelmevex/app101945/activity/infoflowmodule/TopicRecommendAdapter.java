package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTopicRecommendEntity;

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
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(items.get(position));
        holder.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
