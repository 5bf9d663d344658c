/*
 * Checks DisplayHelper's conversions on a 360 × 640 dp xxhdpi screen, where the density is 3 and
 * the width is 1080 px.
 */
package com.pelmevex.app101945.wedgit;

import static org.junit.Assert.assertEquals;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DisplayHelperTest {

    @Test
    public void convertsBetweenDpAndPixelsOfTheScreen() {
        DisplayHelper helper = new DisplayHelper(InstrumentationRegistry.getInstrumentation().getTargetContext());
        // xxhdpi: density 3, 1080 px wide
        assertEquals(30, helper.dpToPx(10));
        assertEquals(10, helper.pxToDp(30));
        // 2 px is about 0.67 dp, and the expected 1 shows the result is not truncated.
        assertEquals(1, helper.pxToDpInt(2));
        // 108 is 48 × 2.25, the same ratio that getWidthPercentUnit reports as 225.
        assertEquals(108, helper.scaleByWidth(48));
        assertEquals(225, helper.getWidthPercentUnit());
    }
}
