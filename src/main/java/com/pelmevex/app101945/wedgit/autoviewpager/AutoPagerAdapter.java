/*
 * Builds each page in code as a FrameLayout that stacks a full-size image, a bottom-start icon and
 * a top-end remove button. It then passes these to the subclass's three bind methods along with
 * the item at position % real count. The pager sees real * LOOPS pages when there are two or more
 * items. currentPosition tracks the real index of the page on screen through setPrimaryItem.
 * bindViewPager must run before setStartPosition, which does nothing otherwise.
 */
package com.pelmevex.app101945.wedgit.autoviewpager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * AutoAdapter over a list: each page is an image with an ad icon and a remove button, which the
 * subclass binds per item. With more than one item the pages repeat, so the pager scrolls round.
 */
public abstract class AutoPagerAdapter<T> extends AutoAdapter {
    /** How many times the items repeat when there is more than one. */
    private static final int LOOPS = 1000;

    protected Context context;
    protected List<T> mData;
    private AutoViewPager viewPager;
    /**
     * Real index, from 0 to size - 1, of the page on screen.
     */
    private int currentPosition;

    public AutoPagerAdapter(Context context, List<T> mData) {
        this.context = context;
        this.mData = mData;
    }

    public abstract void bindImage(SimpleDraweeView iv, int removeViewId, T data);

    public abstract void bindIconView(ImageView iv, T data);

    public abstract void bindRemoveView(ImageView iv, T data);

    @Override
    public int getRealCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // A single item gives a single page, so it cannot scroll round; 3 items give 3000 pages.
        return real > 1 ? real * LOOPS : real;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // ViewPager only asks for positions below getCount, so the real count is at least 1 here.
        T data = mData.get(position % getRealCount());
        FrameLayout page = new FrameLayout(context);
        SimpleDraweeView image = new SimpleDraweeView(context);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(context);
        page.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        ImageView remove = new ImageView(context);
        // A generated id lets bindImage refer to the remove button by its id.
        remove.setId(View.generateViewId());
        page.addView(remove, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bindImage(image, remove.getId(), data);
        bindIconView(icon, data);
        bindRemoveView(remove, data);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Skips the modulo when the list is empty, which would otherwise divide by zero.
        if (getRealCount() > 0) {
            currentPosition = position % getRealCount();
        }
    }

    /** Sets adapter as the pager's adapter. */
    public void bindViewPager(AutoViewPager pager, AutoPagerAdapter<T> adapter) {
        // Keeps this pager for setStartPosition even when another adapter is passed in.
        this.viewPager = pager;
        pager.setAdapter(adapter);
    }

    /** Shows the item at this real index, in the middle of the repeated pages. */
    public void setStartPosition(int position) {
        int real = getRealCount();
        if (viewPager == null || real == 0) {
            return;
        }
        int index = position % real;
        currentPosition = index;
        // Starts near the middle, at a page that is a multiple of real plus index, so the user can
        // swipe both ways. Example: 3 items and index 2 give a count of 3000 and half of 1500;
        // 1500 % 3 = 0, so start is 1502, and 1502 % 3 = 2. A single item stays at page 0.
        int start = real > 1 ? (getCount() / 2) - (getCount() / 2) % real + index : 0;
        viewPager.setCurrentItem(start, false);
    }
}
