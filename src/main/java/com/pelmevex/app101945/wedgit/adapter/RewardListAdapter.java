/*
 * Holds one flat list: each addData call appends that page's cash entries and then its gold
 * entries. One footer row always sits at the end, so getItemCount is size + 1 even when the list
 * is empty. footerState chooses which footer child is visible, and the load-more text is always
 * hidden. clear empties the rows but leaves footerState unchanged.
 */
package com.pelmevex.app101945.wedgit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.my.MyRewardBalanceEntity.MyRewardBalanceData;
import com.pelmevex.app101945.entity.reward.RewardListEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The rows of a post's reward list (RewardListDialog): who gave what and when, the money rewards
 * of each page before its gifts, then one footer: 10 more to load, 12 no more, 13 failed. The
 * dialog loads the next page itself, so the handler it hands in is not needed.
 */
public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final LayoutInflater inflater;
    private final List<MyRewardBalanceData> rewards = new ArrayList<>();
    /**
     * Footer codes: 10 shows the spinner, 12 the no-more text and 13 the retry text; any other
     * value hides all three.
     */
    private int footerState = 10;

    public RewardListAdapter(Context context, Handler handler) {
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        rewards.clear();
        notifyDataSetChanged();
    }

    public void addData(RewardListEntity.DataEntity data) {
        // Both lists must be non-null. An empty page adds nothing but still redraws.
        rewards.addAll(data.getCash());
        rewards.addAll(data.getGold());
        notifyDataSetChanged();
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last position; for example, 5 rewards put it at 4, so only that
        // row rebinds.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        return rewards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 rewards, positions 0 to 2 are items and position 3 is the footer.
        return position < rewards.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.item_reward_balance : R.layout.item_footer;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Child views are looked up on every bind, since the holder keeps no references.
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 10 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 12 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_again).setVisibility(footerState == 13 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(View.GONE);
            return;
        }
        MyRewardBalanceData reward = rewards.get(position);
        // Each reward must carry a user, because the avatar, the VIP badge (shown when is_vip is
        // 1) and the name all come from it.
        ImageLoader.INSTANCE.loadImage((ImageView) view.findViewById(R.id.iv_header), reward.getUser().getAvatar());
        view.findViewById(R.id.imv_vip).setVisibility(reward.getUser().getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_name)).setText(reward.getUser().getUsername());
        ((TextView) view.findViewById(R.id.tv_time)).setText(reward.getDate());
        ((TextView) view.findViewById(R.id.tv_content)).setText(reward.getDesc());
        ((TextView) view.findViewById(R.id.tv_money)).setText(reward.getAmount());
    }
}
