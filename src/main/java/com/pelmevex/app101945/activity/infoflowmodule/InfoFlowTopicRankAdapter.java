/*
 * Renders one ranked topic row. The title is wrapped in '#' marks and the description is prefixed
 * with one, the banner loads into a SimpleDraweeView over a placeholder colour picked at random,
 * and a rank badge appears only at global positions 1 to 3. Tapping the row follows the entity's
 * direct link through UrlJumper. Each instance shows exactly one entity, supplied in the
 * constructor.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import com.pelmevex.app101945.util.UrlJumper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.util.Random;

/**
 * 话题榜item
 *
 */
public class InfoFlowTopicRankAdapter extends QfModuleAdapter<InfoFlowTopicEntity,BaseView> {

    public Context context;
    public InfoFlowTopicEntity entity;
    /**
     * Palette of eight colour resources; bindData picks one at random as the banner placeholder.
     */
    public static final int[] colorRes = new int[] {
            R.color.color_1,
            R.color.color_2,
            R.color.color_3,
            R.color.color_4,
            R.color.color_5,
            R.color.color_6,
            R.color.color_7,
            R.color.color_8
    };

    public InfoFlowTopicRankAdapter(Context context,InfoFlowTopicEntity entity) {
        this.context=context;
        this.entity=entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_pai_topic_rank,parent,false);
        return new BaseView(view);
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int globalPosition) {

        // A title "Food" is shown as "#Food#". The description gets only a leading '#'.
        holder.setText(R.id.tv_name,"#"+entity.getTitle()+"#");
        holder.setText(R.id.tv_description,"#"+entity.getDesc());

        SimpleDraweeView simpleDraweeView=(SimpleDraweeView) holder.getView(R.id.simpleDraweeView);

        GenericDraweeHierarchy hierarchy=simpleDraweeView.getHierarchy();

        // A new Random is created on each bind, so the placeholder colour can change every time
        // the same row is rebound.
        Random random=new Random();
        // nextInt(colorRes.length) returns 0 to 7, which is always a valid index into the palette.
        int pos=random.nextInt(colorRes.length);

        hierarchy.setPlaceholderImage(colorRes[pos]);
        // String concatenation with "" passes "null" to Uri.parse when the banner is null, so
        // parse never receives a null reference.
        simpleDraweeView.setImageURI(Uri.parse(entity.getBanner()+""));


        ImageView imvRank=(ImageView) holder.getView(R.id.imv_rank);
        // The badge depends on globalPosition, the row's index across all modules in the list.
        // Global 2 shows the second badge, while global 0 or 4 hit default and hide it. Hiding it
        // matters because holders are recycled.
        switch (globalPosition){
            case 1:
                imvRank.setVisibility(View.VISIBLE);
                imvRank.setBackgroundResource(R.mipmap.icon_topic_rank1);
                break;
            case 2:
                imvRank.setVisibility(View.VISIBLE);
                imvRank.setBackgroundResource(R.mipmap.icon_topic_rank2);
                break;
            case 3:
                imvRank.setVisibility(View.VISIBLE);
                imvRank.setBackgroundResource(R.mipmap.icon_topic_rank3);
                break;
            default:
                imvRank.setVisibility(View.GONE);
                break;
        }


        View linearLayout=holder.getView(R.id.rel_item_topic);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direct link is followed with false as the third argument to UrlJumper.jump.
                UrlJumper.jump(context,entity.getDirect(),false);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type shared by every rank row.
        return 117;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public InfoFlowTopicEntity getEntity() {
        return entity;
    }
}
