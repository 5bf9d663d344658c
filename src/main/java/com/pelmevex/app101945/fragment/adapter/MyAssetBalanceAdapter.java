/*
 * Lists wallet balance records in a RecyclerView with a load-more footer fixed at the last
 * position. setData replaces the records and addData appends to them, and both redraw the whole
 * list, while setFooterState changes footerState and rebinds only the footer. Each row shows a
 * title, amount, date, balance and optional tips, colours the amount by whether it contains a
 * minus sign, and opens a detail screen when its id is positive. The footer's retry text sends
 * message 1103 to the Handler passed in, so the caller decides how to reload.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app101945.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAssetBalanceAdapter extends RecyclerView.Adapter{
    public static final String TAG = MyAssetBalanceAdapter.class.getSimpleName();
    public Context context;
    public List<MyAssetBalanceEntity.MyAssetBalanceData> dataList;
    public LayoutInflater inflater;
    /**
     * Supplied by the caller. It receives message 1103 when the retry text is tapped in the failed
     * state.
     */
    public Handler handler;
    /* 底部加载框状态，值为加载中 */
    public int footerState = 1103;

    public MyAssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * No payload is passed, so the footer gets a full onBindViewHolder, which routes footer
     * holders to updateFooter.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        /* 在最后一位插入或刷新数据 */
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Each known state shows at most one footer view: 1103 the progress bar, 1104 the load-more
     * text, 1105 the no-more text and 1106 the retry text. Any other value leaves the views as
     * they were. The click listener is attached only in state 1106, when the retry text is the
     * visible view.
     */
    private void updateFooter(RecyclerView.ViewHolder viewHolder){
        FooterViewHolder footerViewHolder=(FooterViewHolder)viewHolder;
        switch (footerState) {
            /* 加载中，显示进度条 */
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.againText.setVisibility(View.GONE);
                break;
            /* 有无更多都隐藏加载框 */
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.againText.setVisibility(View.GONE);
                break;
            /* 没有更多时，当设定RecyclerView方法是，数据为集合最后默认设置显示 */
            case 1105:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.againText.setVisibility(View.GONE);
                break;
            /* 加载失败，点击重试 */
            case 1106:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.againText.setVisibility(View.VISIBLE);
                footerViewHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;

        }
    }

    /**
     * Clears the adapter's own list and refills it from the argument rather than keeping the
     * caller's list object.
     */
    public void setData(List<MyAssetBalanceEntity.MyAssetBalanceData> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends the records and redraws every row instead of reporting an inserted range.
     */
    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        /* 1204 为数据项，1203 为底部布局 */
        if (position<getItemCount()-1){
            return 1204;
        }else {
            return 1203;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer.
        return dataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These type values must match those returned by getItemViewType; any other value is
        // logged.
        if (viewType == 1204) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_bounty_item, parent, false));
        } else if (viewType == 1203) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else{
            LogUtil.e(TAG,"onCreateViewHolder,no such type");
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            // Only positions below dataList.size() get an ItemViewHolder, so this lookup stays in
            // range.
            final MyAssetBalanceEntity.MyAssetBalanceData data=dataList.get(position);
            ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
            itemViewHolder.titleText.setText(data.getTitle());
            itemViewHolder.priceText.setText(data.getAmount());
            itemViewHolder.dateText.setText(data.getDate());
            itemViewHolder.balanceText.setText(data.getBalance());
            // Amounts containing "-" get the dark colour and all others the accent colour, so
            // "-20.00" is dark while "20.00" is accented. Both branches set a colour so that a
            // recycled row does not keep the previous one.
            if (data.getAmount().contains("-")){
                itemViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_222222));
            }else {
                itemViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_FFB648));

            }
            // A positive id marks a record that has a detail page: the arrow is shown and a click
            // opens the detail screen. An id of 0 or below hides the arrow, and a click then does
            // nothing.
            if (data.getId()>0){
                itemViewHolder.arrowImage.setVisibility(View.VISIBLE);
            }else {
                itemViewHolder.arrowImage.setVisibility(View.GONE);
            }

            // The tips line is hidden when the text is null or empty.
            if (!TextUtils.isEmpty(data.getTips())){
                itemViewHolder.tipsText.setVisibility(View.VISIBLE);
                itemViewHolder.tipsText.setText(data.getTips());
            }else {
                itemViewHolder.tipsText.setVisibility(View.GONE);
            }

            itemViewHolder.balanceText.setText(data.getBalance());

            // The listener is set on every bind, so it captures this row's record rather than the
            // one a recycled holder showed before.
            itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getId()>0){
                        Intent intent=new Intent(context, MyAssetBalanceDetailActivity.class);
                        // The id is passed as the extra "asset_detail_id".
                        intent.putExtra("asset_detail_id",data.getId());
                        context.startActivity(intent);
                    }
                }
            });

        }else if(holder instanceof FooterViewHolder){
            updateFooter(holder);
        }
    }


    /**
     * rootView is the whole row, which the adapter uses as the click target.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText,priceText,dateText,balanceText,tipsText;
        public ImageView arrowImage;
        public View rootView;
        public ItemViewHolder(View view) {
            super(view);
            titleText=(TextView) view.findViewById(R.id.tv_title);
            arrowImage=(ImageView) view.findViewById(R.id.iv_arrow);
            priceText=(TextView) view.findViewById(R.id.tv_price);
            dateText=(TextView) view.findViewById(R.id.tv_date);
            balanceText=(TextView) view.findViewById(R.id.tv_balance);
            tipsText=(TextView) view.findViewById(R.id.tv_tips);
            rootView=view;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{
        public ProgressBar progressBar;
        public TextView loadMoreText, noMoreText,againText;
        public LinearLayout footerLayout;

        /**
         * Looks up the item_footer views that updateFooter toggles.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = ((ProgressBar) itemView.findViewById(R.id.pro_footer));
            noMoreText = ((TextView) itemView.findViewById(R.id.tv_footer_nomore));
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = ((TextView) itemView.findViewById(R.id.tv_footer_loadmore));
            footerLayout = ((LinearLayout) itemView.findViewById(R.id.ll_footer));
        }
    }
}
