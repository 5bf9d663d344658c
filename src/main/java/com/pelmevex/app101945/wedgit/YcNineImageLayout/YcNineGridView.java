package com.pelmevex.app101945.wedgit.YcNineImageLayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app101945.util.DisplayUtil;

import image.ImageLoader;

/**
 * A post's pictures in rows of three (the feed gives a post one, its image); an ad's picture fills
 * the width. The post is kept as the view's tag.
 */
public class YcNineGridView extends GridLayout {

    public YcNineGridView(Context context) {
        this(context, null);
    }

    public YcNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /** Shows entity's pictures: empty cells while placeholderOnly (the list is moving), else loaded. */
    public void setData(InfoFlowPaiEntity entity, boolean placeholderOnly, int isAd) {
        setTag(entity);
        removeAllViews();
        if (TextUtils.isEmpty(entity.getImage())) {
            return;
        }
        int size = isAd == 1 ? getResources().getDisplayMetrics().widthPixels : DisplayUtil.dp2px(getContext(), 100);
        ImageView cell = new ImageView(getContext());
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setBackgroundColor(0xFFDDE3EA);
        addView(cell, size, isAd == 1 ? size / 2 : size);
        if (!placeholderOnly) {
            ImageLoader.INSTANCE.loadImage(cell, entity.getImage());
        }
    }
}
