/*
 * Robolectric checks of two custom views on a 1080 px wide xxhdpi screen. The main looper is
 * paused, so queued work runs only when idle() is called.
 */
package com.pelmevex.app101945.wedgit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ViewsTest {

    @Test
    public void aMaxWidthLayoutInflatedFromXmlCapsItsWidth() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // createView with an empty attribute set builds the layout through its inflation
        // constructor, the same path a layout XML takes.
        MaxWidthLinearLayout layout = (MaxWidthLinearLayout) LayoutInflater.from(activity).createView(activity,
                MaxWidthLinearLayout.class.getName(), null, Robolectric.buildAttributeSet().build());
        layout.setMaxWidthPercent(0.5f);
        // The exact width spec offers 1080 px. A cap of 0.5 brings that down to 540, below the
        // offered width.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(540, layout.getMeasuredWidth());
    }

    @Test
    public void aBannerShownBeforeItsAdapterDoesNotScroll() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This layout sets no adapter on its banner.
        activity.setContentView(R.layout.item_info_flow_viewpager_ad_main);
        AutoViewPager banner = activity.findViewById(R.id.viewpager);
        // Runs the work queued while the layout was inflated and attached, before the wait begins.
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's timer runs on real time: past its first tick, nothing has been scrolled.
        Thread.sleep(3300);
        // Runs whatever the timer posted during the sleep. Had the banner tried to scroll without
        // an adapter, it would have thrown here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner.getAdapter());
    }
}
