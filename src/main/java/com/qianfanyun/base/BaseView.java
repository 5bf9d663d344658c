package com.qianfanyun.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowListEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

import image.ImageLoader;

/**
 * The list row holder under the name the base library's adapters use.
 */
public class BaseView extends BaseViewHolder {

    /** The part of the row that opens the item. */
    public View contentView;

    public BaseView(@NonNull View itemView) {
        super(itemView);
        contentView = itemView;
    }

    /** A tap on a control of the row (e.g. its close button). */
    public interface ViewClickListener {
        void onClick(View childView);
    }

    /**
     * A three-image row (item_info_flow_three_image): the title (grey once read), up to three
     * pictures (a grey box while one has none) and a close button.
     */
    public void bindThreeImage(Context context, boolean hasRead, InfoFlowListEntity entity, final ViewClickListener closeListener) {
        TextView title = getView(R.id.tv_title);
        title.setText(entity.getTitle());
        title.setTextColor(hasRead ? Color.GRAY : Color.BLACK);
        int[] imageIds = {R.id.iv_image1, R.id.iv_image2, R.id.iv_image3};
        List<String> images = entity.getImages();
        for (int i = 0; i < imageIds.length; i++) {
            ImageView image = getView(imageIds[i]);
            if (images != null && i < images.size()) {
                ImageLoader.INSTANCE.loadImage(image, images.get(i));
            } else {
                Glide.with(image.getContext()).clear(image);
                image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            }
        }
        getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClick(v);
            }
        });
    }
}
