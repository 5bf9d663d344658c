/*
 * Shows one dot per real page of an AutoViewPager and highlights the dot of the selected page.
 * Construction reads optional XML attributes and fills any missing size, animator or drawable with
 * a default. It also inflates one enter animator and one exit animator, which all dots share.
 * setViewPager must be called before use: it records the adapter's current position, rebuilds the
 * dots and registers this view as a page listener. After that, onPageSelected moves the two
 * animators from the old dot to the new one.
 */
package com.pelmevex.app101945.wedgit.autoviewpager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.pelmevex.app101945.R;

/**
 * Draw circle indicators.
 */
public class AutoCircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Set only by setViewPager, before this view is registered as a listener, so onPageSelected
     * can read it without a null check.
     */
    private AutoViewPager viewPager;

    /**
     * Pixel sizes; -1 means "not given in XML", and applyDefaults replaces any negative value with
     * 5dp.
     */
    private int dotMargin = -1;
    private int dotWidth = -1;
    private int dotHeight = -1;

    /**
     * Animator resource ids; an exit id of 0 means the exit animator is a second copy of the enter
     * animation played through ReverseInterpolator.
     */
    private int enterAnimatorRes = R.animator.scale_with_alpha;
    private int exitAnimatorRes = 0;

    private int selectedDotRes = R.drawable.white_radius;
    private int unselectedDotRes = R.drawable.white_radius;

    /**
     * Index of the highlighted dot; onPageSelected reduces page positions modulo the real page
     * count before storing them.
     */
    private int currentPosition = 0;

    /**
     * Every dot shares these two animators, and each selection retargets them, so at most one dot
     * animates in and one out at a time.
     */
    private Animator enterAnimator;
    private Animator exitAnimator;

    public AutoCircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public AutoCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The orientation and gravity lay the dots out in a centred row. Attributes must be read
     * before applyDefaults so the defaults only fill what the XML left unset.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        applyDefaults(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Attributes are read by index into the AutoCircleIndicator styleable. The unselected
        // drawable falls back to the selected one, so a single drawable can serve both states.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoCircleIndicator);
        dotWidth = typedArray.getDimensionPixelSize(6, -1);
        dotHeight = typedArray.getDimensionPixelSize(4, -1);
        dotMargin = typedArray.getDimensionPixelSize(5, -1);
        enterAnimatorRes = typedArray.getResourceId(0, R.animator.scale_with_alpha);
        exitAnimatorRes = typedArray.getResourceId(1, 0);
        selectedDotRes = typedArray.getResourceId(2, R.drawable.white_radius);
        unselectedDotRes = typedArray.getResourceId(3, selectedDotRes);
        typedArray.recycle();
    }

    /**
     * Runs even without XML, turning the -1 sentinels and 0 resource ids into usable values. Both
     * animators are inflated here, so they exist before any dot is added.
     */
    private void applyDefaults(Context context) {
        dotWidth = dotWidth < 0 ? dpToPx(5) : dotWidth;
        dotHeight = dotHeight < 0 ? dpToPx(5) : dotHeight;
        dotMargin = dotMargin < 0 ? dpToPx(5) : dotMargin;

        enterAnimatorRes = enterAnimatorRes == 0 ? R.animator.scale_with_alpha : enterAnimatorRes;
        enterAnimator = AnimatorInflater.loadAnimator(context, enterAnimatorRes);
        // Inflating the enter resource a second time gives the exit animator its own instance, so
        // the reverse interpolator does not change the enter animation.
        if (exitAnimatorRes == 0) {
            exitAnimator = AnimatorInflater.loadAnimator(context, enterAnimatorRes);
            //Gives the inverse animation if an exitAnimation wasn't specified.
            exitAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            exitAnimator = AnimatorInflater.loadAnimator(context, exitAnimatorRes);
        }
        selectedDotRes = selectedDotRes == 0 ? R.drawable.white_radius : selectedDotRes;
        unselectedDotRes = unselectedDotRes == 0 ? selectedDotRes : unselectedDotRes;
    }

    /**
     * Adds an outside listener to the bound pager. Removing it first keeps a repeated call from
     * registering the same listener twice; calling this before setViewPager throws.
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With no pages there are no dots, so the method returns before any getChildAt call.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }
        //Do some animation
        if (exitAnimator.isRunning()) exitAnimator.end();
        if (enterAnimator.isRunning()) enterAnimator.end();

        View currentIndicator = getChildAt(currentPosition);
        currentIndicator.setBackgroundResource(unselectedDotRes);
        exitAnimator.setTarget(currentIndicator);
        exitAnimator.start();

        // Page positions are folded onto the dot range: position 7 with a real count of 5 selects
        // dot 2.
        currentPosition = (position) % viewPager.getAutoAdapter().getRealCount();
        View selectedIndicator = getChildAt(currentPosition);
        selectedIndicator.setBackgroundResource(selectedDotRes);
        enterAnimator.setTarget(selectedIndicator);
        enterAnimator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Order matters here. The position is read before the dots are built. The listener is removed,
     * then added, so binding again leaves one registration. The closing onPageSelected call
     * highlights the starting dot, with the starting index also serving as the previous dot.
     */
    public void setViewPager(AutoViewPager viewPager) {
        this.viewPager = viewPager;
        currentPosition = this.viewPager.getAutoAdapter().getCurrentPosition();
        createDots(viewPager);
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        onPageSelected(currentPosition);
    }

    private void createDots(AutoViewPager viewpager) {
        // Old dots are dropped first, so rebinding to a pager with fewer pages leaves no extra
        // dots.
        removeAllViews();
        if (viewpager.getAdapter()== null) {
            return;
        }

        int count = viewpager.getAutoAdapter().getRealCount();
        if (count <= 0) {
            return;
        }


        // Every dot starts unselected; onPageSelected later marks one as selected.
        for (int i = 0; i < count; i++) {
            addDot(unselectedDotRes, exitAnimator);
        }
    }

    /**
     * Each dot gets dotWidth by dotHeight with dotMargin on both sides. The shared exit animator
     * is ended and restarted on each new dot, so when the loop finishes only the newest dot is
     * still animating.
     */
    private void addDot(int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) animator.end();
        final View Dot = new View(getContext());
        Dot.setBackgroundResource(backgroundDrawableId);
        addView(Dot, dotWidth, dotHeight);
        final LayoutParams lp = (LayoutParams) Dot.getLayoutParams();
        lp.leftMargin = dotMargin;
        lp.rightMargin = dotMargin;
        Dot.setLayoutParams(lp);
        animator.setTarget(Dot);
        animator.start();
    }

    public int dpToPx(float value) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8 px.
        return (int) (value * density + 0.5f);
    }

    /**
     * Maps time t to |1 − t|, so the animator starts at its end values and finishes at its start;
     * t = 0.25 gives 0.75.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
