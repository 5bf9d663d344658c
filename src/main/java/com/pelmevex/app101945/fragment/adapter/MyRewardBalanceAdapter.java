/*
 * Shows reward balance records in a RecyclerView, followed by one footer row that reports paging
 * state. The owner loads rows with setData and addData and sets the footer with setFooterState,
 * and the footer's retry text sends message 1103 to the Handler passed in. Each row shows the
 * sender's avatar, name, VIP mark, date, description and amount. A tap on a row opens the record's
 * source, chosen by its source type.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.SystemPostActivity;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app101945.util.AgreementNavigator;
import image.ImageLoader;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBalanceAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();
    private Context context;
    private List<MyRewardBalanceEntity.MyRewardBalanceData> entities;
    private LayoutInflater inflater;
    private static final int TYPE_FOOTER = 0x4b3;
    private static final int TYPE_ITEM = 0x4b4;
    /**
     * Footer state for updateFooter: 1103 shows the spinner, 1104 the load-more text, 1105 the
     * no-more text and 1106 the retry text. It starts with the spinner.
     */
    private int footerState = 1103;
    /**
     * Receives message 1103 when the retry text is tapped.
     */
    private Handler handler;
    private final int type;

    public MyRewardBalanceAdapter(Context context, Handler handler, int type) {
        this.context = context;
        entities = new ArrayList<>();
        this.handler = handler;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list must not be null, because addAll throws on null. Its contents are copied into
     * entities, and the full notify also rebinds the footer.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> entities1) {
        entities.clear();
        entities.addAll(entities1);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows, with the same non-null requirement as setData. The
     * footer stays last because getItemCount counts it after the entries.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> entities1) {
        entities.addAll(entities1);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer sits at position entities.size(), which is getItemCount() - 1, so only that
        // row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM:
                viewHolder = new ItemHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
                break;
            case TYPE_FOOTER:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            // Declared final so the click listener below captures this row's record.
            final MyRewardBalanceEntity.MyRewardBalanceData data = entities.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;


            ImageLoader.INSTANCE.loadImage(itemHolder.avatarView, data.getUser().getAvatar());
            itemHolder.nameText.setText(data.getUser().getUsername());
            itemHolder.timeText.setText(data.getDate());
            itemHolder.contentText.setText(data.getDesc());
            itemHolder.moneyText.setText(data.getAmount());

            // Visibility is set on both branches because holders are recycled.
            if (data.getUser().getIs_vip() == 1) {
                itemHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipIcon.setVisibility(View.GONE);
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: sourcetype 2 with sourceid 57 opens PaiDetailActivity with the
                    // extra id set to "57". Types 1 and 2 pass sourceid as a String, type 3 uses
                    // sourcelink instead, and any other type shows a toast that includes the type
                    // number.
                    switch (data.getSourcetype()) {
                        case 1:
                            //帖子
                            Intent intent1 = new Intent(context, SystemPostActivity.class);
                            intent1.putExtra("tid", String.valueOf(data.getSourceid()));
                            MyRewardBalanceAdapter.this.context.startActivity(intent1);
                            break;
                        case 2:
                            //动态
                            Intent intent2 = new Intent(context, PaiDetailActivity.class);
                            intent2.putExtra("id", String.valueOf(data.getSourceid()));
                            MyRewardBalanceAdapter.this.context.startActivity(intent2);
                            break;
                        case 3:
                            //链接
                            AgreementNavigator.jumpByUrl(context, data.getSourcelink(), null);
                            break;
                        default:
                            Toast.makeText(context, "跳转类型错误" + data.getSourcetype(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Reached only for FooterHolder rows. Each case sets all four views so a reused footer never
     * keeps a stale one visible, and a state outside 1103–1106 changes nothing.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.VISIBLE);
                // Retry sends 1103, the same code as the spinner state. The footer stays in 1106
                // until the owner calls setFooterState.
                footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The entries plus the footer, so an empty list shows only the footer.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 entries the count is 3, so positions 0 and 1 are items and position 2 is
        // the footer.
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    /**
     * Row views from item_reward_balance, looked up once per inflated layout.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the inherited itemView with a field that holds the same root view; the click
         * listener in onBindViewHolder is attached through this field.
         */
        View itemView;
        ImageView avatarView;
        ImageView vipIcon;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView moneyText;

        public ItemHolder(View view) {
            super(view);
            itemView = view;
            avatarView = (ImageView) view.findViewById(R.id.iv_header);
            vipIcon = (ImageView) view.findViewById(R.id.imv_vip);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            moneyText = (TextView) view.findViewById(R.id.tv_money);
        }
    }

    /**
     * Footer views from item_footer; updateFooter shows exactly one of progressBar, loadMoreText,
     * noMoreText and againText.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        LinearLayout footerLayout;

        TextView loadMoreText;

        TextView noMoreText;

        TextView againText;

        public FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) view.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) view.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        }
    }
}
