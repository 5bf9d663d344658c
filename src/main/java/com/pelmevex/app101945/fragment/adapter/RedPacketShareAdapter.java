/*
 * setData replaces the rows and the total for a mode. addData appends later pages, and
 * setFooterState redraws only the last row. The item count is always entities + 2: position 0 is
 * the header, the last position is the footer, and position p in between shows entity p - 1.
 * Header and footer taps only send empty messages to the handler. The mode changes only when the
 * handler's owner calls setData.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The cash red packet list: a header naming the list's mode (1 received, 2 sent) with its total
 * and a switch that sends handler message 1 to flip the mode, then one row per packet, then one
 * footer row whose retry state sends handler message 1103.
 */
public class RedPacketShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Three distinct view-type values. getItemViewType and onCreateViewHolder only compare against
     * them.
     */
    private static final int TYPE_HEADER = 0x4b2;
    private static final int TYPE_FOOTER = 0x4b3;
    private static final int TYPE_ITEM = 0x4b4;

    private final Context context;
    private final Handler handler;
    private final LayoutInflater inflater;
    private final List<RedPacketShareEntity.ListBean> entities = new ArrayList<>();
    /**
     * Starts as mode 1 (received) until setData says otherwise.
     */
    private int mode = 1;
    private String totalAmount;
    /**
     * 1103 shows the progress bar. 1104, 1105 and 1106 show the load-more, no-more and retry
     * texts. Any other value hides all four.
     */
    private int footerState = 1103;

    public RedPacketShareAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /** The first page of a mode: replaces the rows and the header's total. */
    public void setData(int mode, RedPacketShareEntity.DataBean data) {
        this.mode = mode;
        entities.clear();
        // Cleared first, so a null data or a missing total leaves the bare title instead of the
        // previous mode's total.
        totalAmount = null;
        if (data != null) {
            totalAmount = data.getTotal_amount();
            if (data.getList() != null) {
                entities.addAll(data.getList());
            }
        }
        // A full refresh, because the header, the rows and the footer can all change.
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing rows. A null list adds nothing but still
     * refreshes.
     */
    public void addData(List<RedPacketShareEntity.ListBean> list) {
        if (list != null) {
            entities.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always at entities.size() + 1, so with 5 rows only position 6 is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The header and footer are always counted, so an empty list still has two rows.
        return entities.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Checked after position 0, so with no entities position 1 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is built in code, so parent is not used.
            return new HeaderHolder(context);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            String title = mode == 1 ? "我收到的红包" : "我发出的红包";
            // A non-null total is appended after two spaces, inside fixed text. Without one, only
            // the mode's title shows.
            headerHolder.titleText.setText(totalAmount == null ? title : title + "  共" + totalAmount + "元");
            headerHolder.switchText.setText(mode == 1 ? "查看发出的" : "查看收到的");
            // Set again on each bind. Message 1 asks the handler's owner to switch modes; the
            // adapter does not change mode itself.
            headerHolder.switchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        } else if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Minus one because the header takes position 0.
            RedPacketShareEntity.ListBean data = entities.get(position - 1);
            ImageLoader.INSTANCE.loadImage(itemHolder.avatarView, data.getAvatar());
            // The VIP icon is always hidden in these rows.
            itemHolder.vipIcon.setVisibility(View.GONE);
            itemHolder.nameText.setText(data.getUsername());
            itemHolder.timeText.setText(data.getDate());
            itemHolder.contentText.setText(data.getDesc());
            itemHolder.moneyText.setText(data.getAmount());
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // For each of the four known states exactly one footer view is visible.
            footerHolder.progressBar.setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            footerHolder.loadMoreText.setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            footerHolder.noMoreText.setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            footerHolder.againText.setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry message carries the same value as the loading state.
                    handler.sendEmptyMessage(1103);
                }
            });
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView switchText;

        HeaderHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            // 14 dp on every side. On a density of 3.0 that is 42 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleText = new TextView(context);
            // Zero width with weight 1 makes the title take the remaining width, which pushes the
            // switch text to the right end.
            layout.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            switchText = new TextView(context);
            // An opaque ARGB color for the switch text.
            switchText.setTextColor(0xFF1E88E5);
            layout.addView(switchText);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView vipIcon;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView moneyText;

        ItemHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_header);
            vipIcon = view.findViewById(R.id.imv_vip);
            nameText = view.findViewById(R.id.tv_name);
            timeText = view.findViewById(R.id.tv_time);
            contentText = view.findViewById(R.id.tv_content);
            moneyText = view.findViewById(R.id.tv_money);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadMoreText;
        TextView noMoreText;
        TextView againText;

        FooterHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pro_footer);
            noMoreText = view.findViewById(R.id.tv_footer_nomore);
            againText = view.findViewById(R.id.tv_footer_again);
            loadMoreText = view.findViewById(R.id.tv_footer_loadmore);
        }
    }
}
