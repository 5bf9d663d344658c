/*
 * A black overlay with a frame animation centred in it, shown and hidden while a photo loads.
 */
package com.pelmevex.app101945.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevex.app101945.R;

public class PhotoLoadingView extends RelativeLayout {

    public ImageView loadingImage = null;

    public PhotoLoadingView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initLoading runs exactly
        // once per instance.
        this(context, null);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLoading();
    }

    public final void initLoading() {//初始化加载图片显示
        this.setBackgroundColor(0xFF000000);
        this.loadingImage = new ImageView(this.getContext());
        this.loadingImage.setBackgroundResource(R.drawable.frame_loading);
        // The cast requires R.drawable.frame_loading to be an animation drawable; the animation is
        // started here, before the view is attached.
        AnimationDrawable ad = (AnimationDrawable) loadingImage.getBackground();
        ad.start();
        //设置布局位置
        LayoutParams imageLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(loadingImage, imageLP);
    }

    public void show() {//显示加载图标
        this.setVisibility(View.VISIBLE);
        return;
    }

    public void hide() {//隐藏加载图标
        // GONE also releases the overlay's space in the layout, unlike INVISIBLE.
        this.setVisibility(View.GONE);
        return;
    }

}
