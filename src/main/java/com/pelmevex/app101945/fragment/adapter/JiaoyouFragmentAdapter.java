/*
 * Backs a paged list of user cards in which every position except the last is a card built from a
 * feed entry, and the final position is always a load-more footer. setData replaces the entries
 * converted from feed modules and addData appends to them. setFooterState changes the shared
 * footerState and repaints only the footer through a payload, so the cards are not rebound.
 * Tapping a card opens that user's dating home page, while tapping the greeting icon stores the
 * user's avatar, name and VIP flag in fields and then fetches greeting options, which the callback
 * reads to show a dialog. The footer's retry text forwards to the OnFooterClickListener, and
 * inside a grid the footer spans the whole row.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.DatingHomeActivity;
import com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app101945.entity.pai.PaiHiEntity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.DatingHiUtil;
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.FastClickUtils;

import user.UserManager;
import image.ImageLoader;
import image.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to choose the layout.
     */
    public static final int TYPE_ITEM=0X01,TYPE_FOOTER=0X02;
    public Context context;
    /**
     * Hold the details of the user whose greeting icon was last tapped. They are set just before
     * loadPaiHiList and read in its callback, so a second tap before the response arrives replaces
     * them.
     */
    public String username, avatar;
    public boolean vip;
    /* 底部加载框状态，初始为隐藏 */
    public int footerState = 1107;
    /**
     * Holds only the cards, not the footer, which is why getItemCount returns the list size plus
     * one.
     */
    public List<DatingHomeHeaderEntity> dataList;
    /**
     * Receives taps on the footer's retry text. It may stay null, and then those taps do nothing.
     */
    public OnFooterClickListener listener;

    public interface OnFooterClickListener {
        void onFooterClick();
    }

    public void setListener(OnFooterClickListener listener) {
        this.listener = listener;
    }

    public JiaoyouFragmentAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Notifies only the last position, which getItemViewType always makes the footer. The payload
     * 0X02 sends it through the three-argument onBindViewHolder, which updates the footer's views
     * in place instead of doing a full rebind.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1, 0X02);
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Clears the list, then converts each feed module's data into a DatingHomeHeaderEntity in feed
     * order. A feed with zero modules leaves only the footer.
     */
    public void setData(ModuleDataEntity.DataEntity jiaoyouHomeEntity) {
        dataList.clear();
        for (ModuleItemEntity moduleItemEntity : jiaoyouHomeEntity.getFeed()) {
            DatingHomeHeaderEntity datingHomeHeaderEntity = BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(),DatingHomeHeaderEntity.class);
            dataList.add(datingHomeHeaderEntity);
        }
        notifyDataSetChanged();
    }

    public void addData(ModuleDataEntity.DataEntity jiaoyouHomeEntity) {
        // The old size is captured before appending, so the inserted range starts where the footer
        // used to be. With 10 cards and 5 new modules, positions 10 to 14 are reported as inserted
        // and the footer moves from 10 to 15.
        int positionStart = dataList.size();
        for (ModuleItemEntity moduleItemEntity : jiaoyouHomeEntity.getFeed()) {
            DatingHomeHeaderEntity datingHomeHeaderEntity = BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(),DatingHomeHeaderEntity.class);
            dataList.add(datingHomeHeaderEntity);
        }
        notifyItemRangeInserted(positionStart, jiaoyouHomeEntity.getFeed().size());
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, final int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            final ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
            // The position is always below dataList.size() here, because only the last position is
            // the footer.
            final DatingHomeHeaderEntity datingHomeHeaderEntity =dataList.get(position);
            ImageLoader.INSTANCE.loadImage(itemViewHolder.avatarImage,datingHomeHeaderEntity.getAvatar(),
                    DisplayOptions.withCorner(8).placeholder(R.drawable.bg_corner_8_dddddd)
                            .error(R.drawable.bg_corner_8_dddddd).centerCrop().build());
            itemViewHolder.nameText.setText(datingHomeHeaderEntity.getUsername());
            // Joins the non-empty age, height and job with a middle dot, and isShowheight records
            // whether anything has been written yet, so a separator only goes between parts. For
            // example, age "25", an empty height and job "Designer" give "25·Designer", while an
            // empty age with height "170" gives "170" with no leading dot.
            StringBuilder stringBuilder = new StringBuilder(datingHomeHeaderEntity.getAge());
            boolean isShowheight = false;
            if (!datingHomeHeaderEntity.getAge().isEmpty()) {
                isShowheight = true;
            }
            if (!datingHomeHeaderEntity.getHeight().isEmpty()) {
                if (isShowheight) stringBuilder.append("·");
                stringBuilder.append(datingHomeHeaderEntity.getHeight());
                isShowheight = true;

            }
            if (!datingHomeHeaderEntity.getJob().isEmpty()) {
                if (isShowheight) stringBuilder.append("·");
                stringBuilder.append(datingHomeHeaderEntity.getJob());
            }
            itemViewHolder.infoText.setText(stringBuilder);

            // VIP users get the membership badge plus vipImage. For other users, hot_tag 1 or 2
            // picks one of two popularity badges, any other value hides the badge, and vipImage is
            // hidden. Both views are set in every case because holders are recycled and would
            // otherwise keep the previous user's visibility.
            if (datingHomeHeaderEntity.is_vip() == 1) {
                itemViewHolder.payVipImage.setVisibility(View.VISIBLE);
                itemViewHolder.payVipImage.setImageResource(R.mipmap.ic_pay_memb);
                itemViewHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                if (datingHomeHeaderEntity.getHot_tag() == 1) {
                    itemViewHolder.payVipImage.setVisibility(View.VISIBLE);
                    itemViewHolder.payVipImage.setImageResource(R.mipmap.ic_pop_boy);

                } else if (datingHomeHeaderEntity.getHot_tag() == 2) {
                    itemViewHolder.payVipImage.setVisibility(View.VISIBLE);
                    itemViewHolder.payVipImage.setImageResource(R.mipmap.ic_pop_gril);
                } else
                    itemViewHolder.payVipImage.setVisibility(View.GONE);
                // Runs for every non-VIP user whatever the hot_tag, because the bare else above
                // covers only the preceding setVisibility call.
                itemViewHolder.vipImage.setVisibility(View.GONE);

            }

            // The online marker is shown only when is_online is exactly 1.
            if (datingHomeHeaderEntity.is_online() == 1) {
                itemViewHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.lineLayout.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind so that they capture this card's entity, not
            // the one the recycled holder showed before.
            itemViewHolder.hiImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    // A logged-out user is sent to login, and no greeting request is made.
                    if (!UserManager.getInstance().isLogin()) {
                        AgreementNavigator.goLogin();
                    } else {
                        // The user id is parsed to an int and becomes the target of loadPaiHiList.
                        // The tapped user's avatar, name and VIP flag are stored first because the
                        // asynchronous callback reads them when it opens the dialog.
                        int position = Integer.valueOf(datingHomeHeaderEntity.getUser_id());
                        avatar = datingHomeHeaderEntity.getAvatar();
                        username = datingHomeHeaderEntity.getUsername();
                        vip = datingHomeHeaderEntity.is_vip() == 1;
                        loadPaiHiList(position);
                    }
                }
            });

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    // The id is passed as a String extra under "user_id".
                    intent.putExtra("user_id", datingHomeHeaderEntity.getUser_id() + "");
                    context.startActivity(intent);
                }
            });

        } else if (getItemViewType(position) == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A full bind also applies footerState, so a footer that is recreated after scrolling
            // shows the current state.
            footerViewHolder.setState(footerState);
            footerViewHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFooterClick();
                    }
                }
            });
        }
    }

    /**
     * With an empty payload list this falls back to the full bind; otherwise only the first
     * payload is checked. Payload 0X02 on a footer holder reapplies footerState and the retry
     * listener without touching any card views, and any other payload does nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position, @NonNull List<Object> payloads) {
        /* 判断载荷列表中是否有数据，如果没有载荷数据，更新UI控件全局值 */
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int i = (int) payloads.get(0);
            /* 判断载荷列表的数据是否是2，如果是2，更新底部布局 */
            if (i == 0X02 && holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.setState(footerState);
                footerViewHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onFooterClick();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, even when dataList is empty, in which case
        // position 0 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; a null list still yields the footer alone.
        return dataList != null ? dataList.size() + 1 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid the footer takes the full span count, so it sits alone on its own row while
        // each card takes one column. Other layout managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return TYPE_FOOTER == getItemViewType(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Resolves the card's child views once in the constructor, so each bind only updates their
     * content.
     */
    public class ItemViewHolder extends BaseView{
        public ImageView avatarImage,payVipImage,hiImage,vipImage;
        public TextView nameText,infoText;
        public LinearLayout lineLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImage=getView(R.id.iv_item_jiaoyou);
            payVipImage=getView(R.id.iv_payvip_item_jiaoyou);
            lineLayout=getView(R.id.ll_line_item_jiaoyou);
            hiImage=getView(R.id.iv_hi_item_jiaoyou);
            nameText=getView(R.id.tv_name_item_jiaoyou);
            vipImage=getView(R.id.iv_vip_item_jiaoyou);
            infoText=getView(R.id.tv_info_item_jiaoyou);
        }
    }

    /* 底部布局ViewHolder */
    public class FooterViewHolder extends BaseView {
        public ProgressBar progressBar;
        public TextView loadMoreText, noMoreText,againText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (getView(R.id.pro_footer));
            noMoreText = (getView(R.id.tv_footer_nomore));
            againText = (TextView) getView(R.id.tv_footer_again);
            loadMoreText = (getView(R.id.tv_footer_loadmore));
            footerLayout = (getView(R.id.ll_footer));
        }

        /**
         * Each known state shows at most one footer view: 1103 the progress bar, 1104 the
         * load-more text, 1105 the no-more text and 1106 the retry text, while 1107 hides all
         * four. Any other value leaves the visibility as it was, and footerLayout is not changed
         * here.
         */
        public void setState(int state) {
            switch (state) {
                /* 隐藏 */
                case 1107:
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                /* 加载中 */
                case 1103:
                    progressBar.setVisibility(View.VISIBLE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                /* 加载更多 */
                case 1104:
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    break;
                /* 没有更多 */
                case 1105:
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                /* 加载失败，可重试 */
                case 1106:
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.VISIBLE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;

            }

        }


    }

    /**
     * Asks DatingHiUtil for greeting options for user_id, and the callback acts only when the
     * integer result is 0. A non-empty list opens PaiFriendRecommendDialog with the stored avatar,
     * username and vip, while a null or empty list shows the response text as a toast. Any other
     * result does nothing.
     */
    public final void loadPaiHiList(final int user_id) {
        DatingHiUtil.INSTANCE.loadPaiHiList(user_id, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, Integer integer) {
                if (integer == 0) {
                    if(listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0){
                        new PaiFriendRecommendDialog(context,"TopJiaoYouFragment").showGreet(user_id, listBaseEntity.getData(), avatar, username, vip);
                    }else {
                        Toast.makeText(context,""+listBaseEntity.getText(), Toast.LENGTH_SHORT).show();

                    }
                }
                // Java code implementing a Kotlin Function2 with a Unit result returns null here.
                return null;
            }
        });
    }
}
