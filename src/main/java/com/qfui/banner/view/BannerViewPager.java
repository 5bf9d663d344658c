/*
 * A ViewPager that builds one page per item from an item layout and an ItemBinder, can turn pages
 * automatically, and drives an optional NormalIndicator. setup copies the data into a list read by
 * both the adapter and the loop runnable. Looping begins only when startLoop is called and ends on
 * stopLoop or the lifecycle's ON_DESTROY. The indicator's count is kept right whether setup or
 * setIndicator comes first, and its position follows every page change.
 */
package com.qfui.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made from one item layout per data item, turned every LOOP_MILLIS while looping;
 * looping stops when the lifecycle owner is destroyed.
 */
public class BannerViewPager extends ViewPager {

    public static final long LOOP_MILLIS = 3000;

    public interface ItemBinder<T> {
        void bind(View itemView, T data, int position);
    }

    /**
     * Holds the data as Object so one field serves any T; the cast in instantiateItem restores the
     * type.
     */
    private final List<Object> items = new ArrayList<>();
    private NormalIndicator indicator;
    private boolean looping;
    /**
     * Posts itself again on each run while looping, so a single post keeps the chain going. It
     * wraps to page 0 after the last page; with 3 items that is 0, 1, 2, 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With one item or none the chain stops, and it starts again only through startLoop.
            if (looping && items.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % items.size(), true);
                postDelayed(this, LOOP_MILLIS);
            }
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the indicator in step with every page change, whether by swipe or by the loop.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    public <T> BannerViewPager setup(Lifecycle lifecycle, List<T> data, final int itemLayout, final ItemBinder<T> binder) {
        // Copies the items, so later changes to the caller's list are not seen.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Only ON_DESTROY is acted on; other lifecycle events leave the loop as it is.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                }
            }
        });
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without attaching and then added by hand, so instantiateItem returns
                // the view itself, which is what isViewFromObject compares.
                View view = LayoutInflater.from(container.getContext()).inflate(itemLayout, container, false);
                @SuppressWarnings("unchecked")
                T item = (T) items.get(position);
                binder.bind(view, item, position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // An indicator set before setup gets the new count here; one set afterwards gets it in
        // setIndicator.
        if (indicator != null) {
            indicator.setCount(items.size());
        }
        return this;
    }

    public BannerViewPager setIndicator(NormalIndicator indicator) {
        this.indicator = indicator;
        indicator.setCount(items.size());
        indicator.setCurrent(getCurrentItem());
        return this;
    }

    public void startLoop() {
        // Clears any pending turn first, so repeated calls don't run two chains at double speed.
        stopLoop();
        looping = true;
        postDelayed(turn, LOOP_MILLIS);
    }

    public void stopLoop() {
        looping = false;
        // Both steps matter: removeCallbacks drops the pending post, and the flag stops a turn
        // that is already running from posting again.
        removeCallbacks(turn);
    }
}
