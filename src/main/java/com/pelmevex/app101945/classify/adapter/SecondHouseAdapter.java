/*
 * Shows one classified listing as a single card in a module-based list: its title, address, price,
 * tags, first image, category tag, pinned-or-time label and done marker. The adapter holds one
 * ClassifyItemEntity and a local clicked flag, so it always reports one row of one fixed view
 * type. Tapping the card opens the item's direct target, sets the clicked flag, posts a
 * ClassifyItemClickEvent on the app bus, greys the title, rebinds the row and reports a statistics
 * event.
 */
package com.pelmevex.app101945.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app101945.base.module.QfModuleAdapter;
import com.pelmevex.app101945.classify.entity.ClassifyItemEntity;
import com.pelmevex.app101945.classify.entity.VarInListEntity;
import com.qianfanyun.base.entity.AttachesEntity;
import com.pelmevex.app101945.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import lib.ui.adapter.layout.ModuleLayout;
import lib.ui.adapter.layout.single.SingleModuleLayout;
import lib.common.text.TextUtil;
import lib.app.core.event.classify.ClassifyItemClickEvent;
import lib.app.core.util.LinkUtil;
import lib.app.core.util.StatisticsUtil;
import lib.app.core.widget.drawable.TagDrawable;

public class SecondHouseAdapter extends QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> {

    /**
     * The only entity this adapter renders; getModuleData returns the same object.
     */
    private ClassifyItemEntity item;

    private Context context;

    /**
     * Set by a tap in this adapter instance; together with item.isClicked() it decides whether the
     * title is drawn grey.
     */
    private boolean clicked = false;

    public SecondHouseAdapter(Context context, ClassifyItemEntity item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getItemCount() {
        // Exactly one card per adapter instance.
        return 1;
    }

    @Override
    public int getItemViewType(int pos) {
        // The same constant view type for the single row; onCreateViewHolder ignores it, and
        // bindHolder's click handler passes it on to the statistics report.
        return 316;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_classify_price, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void bindHolder(@NonNull BaseViewHolder holder, final int position, int viewType) {
        // The whole bind runs in one try, so a null nested value such as a missing title stops the
        // remaining steps, and views not yet set keep what a recycled holder last showed.
        try {
            VarInListEntity varInList = item.getVarInList();
            if (varInList != null) {
                holder.setText(R.id.tv_content, varInList.getTitle().getVal());
                // The title is dark only when neither the local flag nor the entity's own flag is
                // set, so an item already marked clicked stays grey.
                if (!clicked && !item.isClicked()) {
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_333333));
                } else {
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                }
                holder.setText(R.id.tv_location, varInList.getAddress().getVal());
                holder.setText(R.id.tv_price, varInList.getPrice().getVal());
                UserLevelLayout userLevelLayout = holder.getView(R.id.userLayout);
                // With a null or empty tag list the layout becomes INVISIBLE, keeping its space;
                // the second showTags argument is true when the item has a red package.
                if (varInList.getTags() != null && varInList.getTags().getVal().size() > 0) {
                    userLevelLayout.setVisibility(View.VISIBLE);
                    userLevelLayout.showTags(varInList.getTags().getVal(), item.getRedpackage() != null, false);
                } else {
                    userLevelLayout.setVisibility(View.INVISIBLE);
                }
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.smv_image);
                // Only the first image is used, and an empty URL leaves the image view unchanged.
                if (varInList.getImages() != null && varInList.getImages().getVal().size() > 0) {
                    if (!TextUtil.isEmpty(varInList.getImages().getVal().get(0).getUrl())) {
                        simpleDraweeView.setImageURI(varInList.getImages().getVal().get(0).getUrl());
                    }
                }
            }
            // A non-empty category name is drawn as a TagDrawable in the theme's main color, sized
            // to its intrinsic bounds and set as the tag view's background.
            if (!TextUtil.isEmpty(item.getCategory().getName())) {
                holder.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
                TagDrawable buildCanvas = new TagDrawable(context, item.getCategory().getName(), -1, ConfigHelper.getColorMainInt(context), true);
                buildCanvas.setBounds(0, 0, buildCanvas.getIntrinsicWidth(), buildCanvas.getIntrinsicHeight());
                holder.getView(R.id.iv_tag).setBackgroundDrawable(buildCanvas);
            } else {
                holder.getView(R.id.iv_tag).setVisibility(View.GONE);
            }
            TextView tv = holder.getView(R.id.tv_set_top);
            // The top flag takes priority: it shows the fixed 置顶 label in orange; otherwise the
            // operate time is shown in grey, or the text is cleared when there is none.
            if (item.isTop_effective()) {
                tv.setText("置顶");
                tv.setTextColor(context.getResources().getColor(R.color.color_ffa103));
            } else {
                if (!TextUtil.isEmpty(item.getOperate_time())) {
                    tv.setText(item.getOperate_time());
                    tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else {
                    tv.setText("");
                }
            }
            ImageView iv_done = holder.getView(R.id.iv_done);
            // Only a done value of exactly 1 shows the marker; any other value hides it.
            if (item.getDone() == 1) {
                iv_done.setVisibility(View.VISIBLE);
            } else {
                iv_done.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind and captures the position and view type from
            // that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtil.isEmpty(item.getLink())) {
                        // Repeated taps within LinkUtil's fast-click window are dropped before
                        // anything opens.
                        if (LinkUtil.isFastClick()) {
                            return;
                        }
                        LinkUtil.open(context, item.getDirect(), false);
                        // The flag is set before notifyItemChanged so the rebind keeps the title
                        // grey; the direct color change greys it at once.
                        clicked = true;
                        MyApplication.getBus().post(new ClassifyItemClickEvent(item.getInfo_id()));
                        holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                        notifyItemChanged(position);
                        StatisticsUtil.report(getModuleId(), item.getInfo_id(), viewType, item.getInfo_id());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ModuleLayout createLayout() {
        return new SingleModuleLayout();
    }

    @Override
    public ClassifyItemEntity getModuleData() {
        return item;
    }
}
