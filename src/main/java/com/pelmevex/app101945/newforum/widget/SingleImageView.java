/*
 * A tile showing one loaded image that can be marked as chosen, hit-tested against a touch point
 * and given scale animations. Choosing it dims the whole tile, and loadImage records the image's
 * layout size at the moment of loading.
 */
package com.pelmevex.app101945.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelmevex.app101945.R;
import image.ImageLoader;

public class SingleImageView extends LinearLayout {

    private ImageView image;
    private GestureDetector gestureDetector;
    private boolean isChoosed;
    public Context mContext;


    public SingleImageView(Context context

    ) {
        super(context);
        initView(context);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View inflate = View.inflate(context, R.layout.ping_tu_single_image, this);
        image = inflate.findViewById(R.id.image);
        image.setEnabled(false);
    }


    public ScaleAnimation getBigAnimation() {
        // Scales from 80% to full size about the view's centre over one second. fillAfter keeps
        // the final scale once the animation ends, and getSmallAnimation runs the reverse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        return scaleAnimation;
    }


    public ScaleAnimation getSmallAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        return scaleAnimation;
    }

    public void setOrignX() {

    }

    /**
     * Inclusive bounds check against getX/getY, which give the view's position within its parent
     * including translation. A view at x 100 with width 50 accepts x values 100 through 150.
     */
    public boolean getIsCurrentDownView(int rawDownX, int rawDownY) {
        int left = (int) getX();
        int top = (int) getY();
        int right = left + getWidth();
        int bottom = top + getHeight();
        if (rawDownX >= left && rawDownX <= right && rawDownY >= top && rawDownY <= bottom) {
            return true;
        }
        return false;
    }

    public void setLongPressAnimition() {

    }


    public boolean isChoosed() {
        return isChoosed;
    }

    int oldWidth, oldHeight;

    public void loadImage(String url) {
        ImageLoader.INSTANCE.loadImage(image, url);
        // These are the layout parameter values, not measured sizes, read right after the load
        // request.
        oldWidth = image.getLayoutParams().width;
        oldHeight = image.getLayoutParams().height;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
        // A chosen tile is drawn at half opacity and goes back to full opacity when cleared.
        if (choosed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }

    }
}
