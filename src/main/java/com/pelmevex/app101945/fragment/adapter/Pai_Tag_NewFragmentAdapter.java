/*
 * Shows a list of InfoFlowPaiEntity rows followed by one footer row whose look is set by
 * footerState. Item rows are bound by InfoFlowPaiViewHolder.bindData, which gets a listener that
 * removes entries from the list this adapter holds when a post is deleted or a user is blocked.
 * The footer's retry view does not load anything itself; it sends message 1 to the supplied
 * Handler. The owner is expected to change footerState and the list and then notify the adapter.
 * The list is kept by reference, so the caller and the adapter see the same entries.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.viewholder.InfoFlowPaiViewHolder;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;

import lib.common.core.util.UserBlockNotifier;
import lib.common.core.ui.post.PostActionHelper;

import java.util.List;

/**
 * Position list.size() is always the footer; positions 0 to size-1 map straight to list indices.
 */
public class Pai_Tag_NewFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * The switch below has no default, so a value outside 1–4 leaves the footer children as they
     * were last set on that recycled holder.
     */
    public int footerState;  //1加载中  2没有更多  3重新加载  4加载更多
    public List<InfoFlowPaiEntity> list;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Not read here; handed unchanged to every item's bindData.
     */
    public SparseBooleanArray checkedStates;
    /**
     * Receives an empty message with what = 1 each time the retry view is tapped.
     */
    public Handler handler;
    public FragmentManager fragmentManager;

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still yields count 1 and shows only the
        // footer; list must not be null.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries the count is 4, so position 3 gives TYPE_FOOTER and positions
        // 0–2 give TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder= (FooterViewHolder) holder;
            // Background and visibilities are set again on every bind because footer holders are
            // recycled.
            footerViewHolder.footerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            switch (footerState) {
                case 1:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    break;
                case 3:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    break;
                case 4:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                    break;
            }

            //重新加载
            footerViewHolder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(1);
                }
            });
        }else if (holder instanceof InfoFlowPaiViewHolder){
            InfoFlowPaiViewHolder infoFlowZixunViewHolder = (InfoFlowPaiViewHolder) holder;
            // The adapter itself is passed in so the holder can act on it; the listener below
            // edits the shared list.
            infoFlowZixunViewHolder.bindData(context, list.get(position),  position, fragmentManager, this, new PostActionHelper.OnPostActionListener() {
                @Override
                public void onPostDeleted(int id) {
                    // Removes only the first entry with a matching post id; if none matches,
                    // nothing changes.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == id){
                            list.remove(i);
                            // Item removal notification keeps the footer and other rows in place
                            // without a full rebind.
                            notifyItemRemoved(i);
                            break;
                        }
                    }
                }

                @Override
                public void onUserBlocked(int id) {
                    // Runs backwards so that removing index i does not shift the indices still to
                    // be checked; every post by that user goes.
                    for (int i=list.size()-1;i>=0;i--){
                        if (list.get(i).getUser_id()==id){
                            list.remove(i);
                        }
                    }
                    // A full refresh is used because any number of scattered positions may have
                    // been removed.
                    Pai_Tag_NewFragmentAdapter.this.notifyDataSetChanged();
                    // The user id is passed on as a string.
                    UserBlockNotifier.notifyUserBlocked( id+"");
                }
            }, checkedStates, null);
            // Only position 0 gets the first-item look; all others are reset to normal since
            // holders are recycled.
            if (position==0){
                infoFlowZixunViewHolder.showAsFirstItem();
            }else {
                infoFlowZixunViewHolder.showAsNormalItem();
            }
        }


    }

    public Pai_Tag_NewFragmentAdapter(Context context, List<InfoFlowPaiEntity> list, int footerState, FragmentManager fragmentManager, SparseBooleanArray checkedStates, Handler handler) {
        // One inflater from the given context is used for both row types.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.footerState = footerState;
        this.fragmentManager = fragmentManager;
        this.checkedStates = checkedStates;
        this.handler = handler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets a footer holder.
        if (viewType == TYPE_ITEM) {
            return new InfoFlowPaiViewHolder(inflater.inflate(R.layout.item_info_flow_pai, parent, false));
        } else {
            View footerView = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    /**
     * 底部刷新布局
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Of these views, the adapter's switch makes at most one of the four status views visible
         * at a time.
         */
        public TextView noMoreView,retryView,loadMoreView;
        public ProgressBar progressBar;
        public LinearLayout footerLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            progressBar = itemView.findViewById(R.id.pro_footer);
            footerLayout=itemView.findViewById(R.id.ll_footer);
            loadMoreView=itemView.findViewById(R.id.tv_footer_loadmore);

        }
    }
}
