/*
 * setData clears the posts and addData appends them. Only feed items of type 121 that convert to
 * InfoFlowPaiEntity become cells, and all other items are dropped. A footer is always the last
 * position. It spans the whole grid and shows text for footerState. getFooterState lets a caller
 * read that state back.
 */
package com.pelmevex.app101945.fragment.adapter.column;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of a topic column (feed items of type 121) as grid cells, with a footer across both
 * columns (1103 loading, 1104 more, 1105 no more, 1106 failed).
 */
public class ColumnTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type. Post cells use 121, so the two values must differ.
     */
    private static final int TYPE_FOOTER = 1107;
    private final Context context;
    private final List<InfoFlowPaiEntity> posts = new ArrayList<>();
    /**
     * Starts at 1104, the load-more text.
     */
    private int footerState = 1104;

    public ColumnTopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(ModuleDataEntity.DataEntity data) {
        posts.clear();
        // Clearing then delegating keeps the filtering in one place and gives one notify.
        addData(data);
    }

    public void addData(ModuleDataEntity.DataEntity data) {
        if (data != null && data.getFeed() != null) {
            for (ModuleItemEntity item : data.getFeed()) {
                // Other types, and items getInfoFlowEntity turns to null, are skipped. A feed of
                // 10 with 3 other-type items adds 7 cells.
                InfoFlowPaiEntity post = item.getType() == 121 ? BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), InfoFlowPaiEntity.class) : null;
                if (post != null) {
                    posts.add(post);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // A full refresh, even though only the footer's text depends on the state.
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer, which shows even with no posts.
        return posts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer's index equals posts.size(). With 4 posts, positions 0 to 3 are cells and 4
        // is the footer.
        return position == posts.size() ? TYPE_FOOTER : 121;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            // 24 raw pixels, not dp.
            footer.setPadding(0, 24, 0, 24);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the footer cross every column of the staggered grid instead of
            // sitting in one.
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return new BaseView(LayoutInflater.from(context).inflate(R.layout.item_channel_pai, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only post cells are BaseView, so posts.get(position) is in range. In the else branch,
        // any state other than 1103, 1105 or 1106 shows the load-more text, including the starting
        // 1104.
        if (holder instanceof BaseView) {
            InfoFlowPaiAdapter.bindPai(context, (BaseView) holder, posts.get(position));
        } else {
            ((TextView) holder.itemView).setText(footerState == 1103 ? "加载中..." : footerState == 1105 ? "已经到底了"
                    : footerState == 1106 ? "加载失败" : "上拉加载更多");
        }
    }
}
