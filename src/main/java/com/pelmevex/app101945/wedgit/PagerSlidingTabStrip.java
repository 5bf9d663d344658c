/*
 * A horizontally scrolling row of text tabs, one per page of the bound ViewPager. setViewPager
 * stores the pager, adds a page-change listener and builds the tabs through notifyDataSetChanged.
 * A tab tap moves the pager, and the pager's onPageSelected restyles the tabs through
 * updateSelection. The listener also forwards every callback to the listener given to
 * setOnPageChangeListener, which can be set before or after binding.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page title; the selected one is bold and dark. Tapping
 * a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Optional listener that receives the pager's scroll, select and scroll-state callbacks after
     * the strip has handled them.
     */
    private ViewPager.OnPageChangeListener delegateListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A single child container, as HorizontalScrollView requires. It is sized to its content
        // so it can be wider than the strip and scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs before the delegate hears of the new page.
                updateSelection(position);
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs right away for the adapter the pager already has.
        notifyDataSetChanged();
    }

    /**
     * Must be called after setViewPager, since it reads the pager. It rebuilds every tab from the
     * adapter's current count and titles. With no adapter there are no tabs.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp of padding on the left and right of each tab.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Setting the current item triggers onPageSelected, which restyles the tabs.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Restores the highlight for the pager's current page on the new tabs.
        updateSelection(pager.getCurrentItem());
    }

    private void updateSelection(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            // The selected tab is dark and bold, and the rest are grey and normal weight.
            tab.setTextColor(isSelected ? Color.parseColor("#222222") : Color.parseColor("#888888"));
            tab.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Guards against a position with no tab, such as an empty adapter. Otherwise it scrolls
        // the selected tab's left edge to the strip's left edge, as far as the scroll range
        // allows.
        if (selected >= 0 && selected < tabsContainer.getChildCount()) {
            smoothScrollTo(tabsContainer.getChildAt(selected).getLeft(), 0);
        }
    }
}
