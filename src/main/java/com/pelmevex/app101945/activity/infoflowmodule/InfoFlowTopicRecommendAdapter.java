/*
 * Builds one row made of a configurable title header and a horizontal nested list of recommended
 * topics. The constructor fixes the layout helper and item count, and each RecommendViewHolder
 * creates its own nested adapter and horizontal layout manager once. bindData feeds the header
 * config and the topic items into that holder. The horizontal scroll position is saved in
 * onViewDetachedFromWindow and restored on the next bind through the scrollPosition and
 * scrollOffset fields. The nested lists use a RecycledViewPool supplied by the caller.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTopicRecommendEntity;

import core.app.main.module.infoflow.common.top.ModuleTopConfig;
import com.wangjing.utilslibrary.LogUtil;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 话题榜推荐话题
 */

public class InfoFlowTopicRecommendAdapter extends QfModuleAdapter<InfoFlowTopicRecommendEntity, InfoFlowTopicRecommendAdapter.RecommendViewHolder> {

    /**
     * Pool supplied by the caller and attached to each holder's nested RecyclerView.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    public Context context;
    /**
     * Created once in the constructor and returned by every createLayoutHelper call.
     */
    public LayoutHelper layoutHelper;
    public int itemCount = 0;
    public LayoutInflater inflater;
    public InfoFlowTopicRecommendEntity entity;
    /**
     * The first visible nested item and its left offset, written on detach and applied on bind.
     * Both start at 0, so the first bind shows the list from its start.
     */
    public int scrollPosition=0,scrollOffset=0;

    public InfoFlowTopicRecommendAdapter(Context context, InfoFlowTopicRecommendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        layoutHelper = new SingleLayoutHelper();
        itemCount = 1;
        this.entity=entity;
        this.recycledViewPool=recycledViewPool;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return layoutHelper;
    }

   @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void bindData(@NonNull RecommendViewHolder holder, int position, int globalPosition) {
        BaseModuleTopView topView=holder.topView;

        // The header config is rebuilt on every bind from the entity's title, title visibility,
        // description status and content, and direct link.
        ModuleTopConfig.Builder config = new ModuleTopConfig.Builder();
        config.title(entity.getTitle());
        config.showTitle(entity.getShow_title());
        config.descStatus(entity.getDesc_status());
        config.descContent(entity.getDesc_content());
        config.direct(entity.getDirect());

        topView.setConfig(config.build());


        // The second argument is true only when show_layer equals 0.
        holder.adapter.setData(entity.getItems(),entity.getShow_layer() == 0,globalPosition);

        // The scroll is restored after the new data is set. For example, a saved position of 3 and
        // offset of -40 scrolls to item 3 with its left edge 40 pixels before the padding edge.
        holder.layoutManager.scrollToPositionWithOffset(scrollPosition,scrollOffset);
    }


    @Override
    public InfoFlowTopicRecommendEntity getEntity() {
        return entity;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.item_module_recommend_topic, parent, false), context, this.recycledViewPool);
    }

    @Override
    public int getItemViewType(int position) {
        return 212;
    }


    /**
     * Creates the nested adapter and horizontal layout manager once per holder, so binds only
     * replace data.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        public BaseModuleTopView topView;
        public RecyclerView recyclerView;
        public TopicRecommendAdapter adapter;
        public LinearLayoutManager layoutManager;

        public RecommendViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);

            topView = itemView.findViewById(R.id.top);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            adapter=new TopicRecommendAdapter(context);
            recyclerView.setRecycledViewPool(recycledViewPool);

            layoutManager=new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecommendViewHolder holder) {
        // With no visible child this returns RecyclerView.NO_POSITION. findViewByPosition then
        // yields null and the previous values stay.
        int firstVisibleItemPosition = holder.layoutManager.findFirstVisibleItemPosition();

        View view=holder.layoutManager.findViewByPosition(firstVisibleItemPosition);

        if(view!=null){
            // Subtracting the left padding makes the offset relative to the padded start edge,
            // which is the edge scrollToPositionWithOffset measures from.
            int left = view.getLeft()-holder.recyclerView.getPaddingLeft();

            scrollPosition=firstVisibleItemPosition;
            scrollOffset=left;

            LogUtil.e("position", scrollPosition+"");
            LogUtil.e("left", scrollOffset+"");
        }

        // The scroll state is read before calling the superclass, while the holder still holds its
        // layout.
        super.onViewDetachedFromWindow(holder);
    }
}
