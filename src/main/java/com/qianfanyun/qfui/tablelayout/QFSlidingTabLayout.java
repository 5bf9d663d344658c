/*
 * Draws a horizontally scrolling row of text tabs, one per page title of a ViewPager, with a
 * rounded bar under the selected tab. setViewPager must come first: it registers a page-change
 * listener and calls notifyDataSetChanged, which rebuilds the TextViews from the adapter and
 * selects the pager's current item. Tab clicks move the pager, and each page change calls select,
 * which recolours every tab, reports unselect and select to the listener and invalidates so that
 * onDraw places the bar under currentTab. The indicator setters take dp and convert them with the
 * screen density, while setTabPadding takes px.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import tab.OnTabSelectListener;

/**
 * A scrolling row of tabs for a ViewPager (one per page title) with an indicator bar under the
 * selected tab.
 */
public class QFSlidingTabLayout extends HorizontalScrollView {

    /** Indicator styles: 0 a bar the width of the tab; 3 a bar the width of the title. */
    public static final int STYLE_NORMAL = 0;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * Index of the selected tab. -1 means none, and it is set before a rebuild so that the next
     * select always counts as a change.
     */
    private int currentTab;
    private float indicatorHeight;
    private float indicatorCornerRadius;
    private int indicatorStyle = STYLE_NORMAL;
    private boolean indicatorWidthEqualTitle;
    /**
     * Halves the title-width bar in onDraw, and takes effect even when indicatorWidthEqualTitle is
     * false.
     */
    private boolean indicatorWidthHalfTitle;
    private boolean textBold;
    /**
     * Left, top, right and bottom padding in px, kept so that tabs rebuilt by notifyDataSetChanged
     * get the latest value.
     */
    private int[] tabPadding = new int[4];

    public QFSlidingTabLayout(Context context) {
        this(context, null);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Needed because the indicator is drawn in this view's own onDraw, which a ViewGroup skips
        // by default. setFillViewport above stretches the tab row to at least this view's width.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        // 12 dp of side padding, for example 36 px on a density-3 screen.
        int padding = (int) (12 * density);
        tabPadding = new int[]{padding, 0, padding, 0};
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ConfigHelper.getColorMainInt(context));
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Requires setViewPager to have run, since viewPager is read with no null check. A pager
        // without an adapter gives no tabs.
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding[0], tabPadding[1], tabPadding[2], tabPadding[3]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // onTabPreselect fires on every click, before either the reselect callback
                        // or the page change.
                        listener.onTabPreselect(position);
                    }
                    // Tapping the tab already shown reports onTabReselect and leaves the pager
                    // alone. Any other tab changes the page, and the pager's listener then calls
                    // select, which reports onTabSelect.
                    if (viewPager.getCurrentItem() == position) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Forces the select below to count as a change, so the listener gets onTabSelect for the
        // current item after each rebuild. It gets no onTabUnselect, because previous is -1.
        currentTab = -1;
        select(viewPager.getCurrentItem());
    }

    /** The title view of the tab at position, as built by notifyDataSetChanged. */
    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void select(int position) {
        // Moving from tab 1 to tab 3 reports onTabUnselect(1) and then onTabSelect(3). Selecting
        // the current tab again only restyles the tabs and redraws.
        boolean changed = position != currentTab;
        int previous = currentTab;
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            // Bold is used only for the selected tab, and only after setTextBold(1).
            tab.setTypeface(selected && textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (changed && listener != null && previous >= 0) {
            listener.onTabUnselect(previous);
        }
        if (changed && listener != null && position >= 0) {
            listener.onTabSelect(position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before tabs exist, or when currentTab is -1 or past the last tab.
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Any of these three options narrows the bar around the tab's centre to the measured title
        // width. For a tab spanning 100..200 px with a 60 px title, the bar runs 120..180, or
        // 135..165 with the half-title option.
        if (indicatorWidthEqualTitle || indicatorWidthHalfTitle || indicatorStyle == 3) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            if (indicatorWidthHalfTitle) {
                textWidth /= 2;
            }
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        // The bar sits on this view's bottom edge and is indicatorHeight tall.
        float bottom = getHeight();
        canvas.drawRoundRect(new RectF(left, bottom - indicatorHeight, right, bottom),
                indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** 1 draws the selected title bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold == 1;
        // Runs select again on the same index so the tabs are restyled. changed is false, so no
        // listener callbacks fire.
        select(currentTab);
    }

    public void setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        invalidate();
    }

    /** In dp. */
    public void setIndicatorCornerRadius(float radiusDp) {
        // For example, 2 dp on a density-2.5 screen gives a 5 px radius.
        this.indicatorCornerRadius = radiusDp * density;
        invalidate();
    }

    /** In dp. */
    public void setIndicatorHeight(float heightDp) {
        this.indicatorHeight = heightDp * density;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean equalTitle) {
        this.indicatorWidthEqualTitle = equalTitle;
        invalidate();
    }

    public void setIndicatorWidthHalfTitle(boolean halfTitle) {
        this.indicatorWidthHalfTitle = halfTitle;
        invalidate();
    }

    /** In px, for every tab. */
    public void setTabPadding(int left, int top, int right, int bottom) {
        // Updates the tabs that exist now, and through tabPadding the tabs built later.
        tabPadding = new int[]{left, top, right, bottom};
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(left, top, right, bottom);
        }
    }
}
