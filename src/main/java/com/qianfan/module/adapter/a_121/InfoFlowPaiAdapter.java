/*
 * Puts one pai post into a vlayout list as a single row inflated from item_channel_pai. The row is
 * filled by the static bindPai, which any holder of that layout can reuse. A tap either follows
 * the post's to_url through UrlJumper when the post is an ad, or starts PaiDetailActivity with the
 * post id.
 */
package com.qianfan.module.adapter.a_121;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import callback.DelegateAdapterCallback;
import image.ImageLoader;

/**
 * Module 121: one pai post (author, text, picture, replies). A tap opens the post, or an ad's
 * link.
 */
public class InfoFlowPaiAdapter extends QfModuleAdapter<InfoFlowPaiEntity, BaseView> {

    private final Context context;
    private final InfoFlowPaiEntity entity;
    public final FragmentManager fragmentManager;
    public final DelegateAdapterCallback callback;

    public InfoFlowPaiAdapter(Context context, InfoFlowPaiEntity entity, FragmentManager fragmentManager, DelegateAdapterCallback callback) {
        this.context = context;
        this.entity = entity;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public InfoFlowPaiEntity getEntity() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The module number doubles as the view type, so holders of this row are reused only for
        // rows of type 121.
        return 121;
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new BaseView(LayoutInflater.from(context).inflate(R.layout.item_channel_pai, parent, false));
    }

    @Override
    public void bindData(BaseView holder, int position, int globalPosition) {
        bindPai(context, holder, entity);
    }

    /** Fills a pai row or grid cell (item_channel_pai) and opens the post on a tap. */
    public static void bindPai(final Context context, BaseView holder, final InfoFlowPaiEntity entity) {
        holder.setText(R.id.tv_name, entity.getNickname());
        holder.setText(R.id.tv_content, entity.getContent());
        // For example, reply_num 12 shows "评论 12".
        holder.setText(R.id.tv_reply, "评论 " + entity.getReply_num());
        ImageView image = holder.getView(R.id.iv_image);
        // Hidden for a null or empty image, and loadImage is called in both cases.
        image.setVisibility(entity.getImage() == null || entity.getImage().isEmpty() ? View.GONE : View.VISIBLE);
        ImageLoader.INSTANCE.loadImage(image, entity.getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only is_ad equal to 1 counts as an ad; any other value opens the detail screen.
                if (entity.getIs_ad() == 1) {
                    UrlJumper.jump(context, entity.getTo_url(), false);
                } else {
                    Intent intent = new Intent(context, PaiDetailActivity.class);
                    // The id is sent as a string extra, so 345 becomes "345".
                    intent.putExtra("id", entity.getId() + "");
                    context.startActivity(intent);
                }
            }
        });
    }
}
