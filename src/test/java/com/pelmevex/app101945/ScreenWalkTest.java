/*
 * Walks the app from a fresh start the way a finger would, on a 360 by 740 dp screen: it taps the
 * consent dialog's accept button, then each main tab in turn, the board's share icon and the
 * sign-in pages, checking each screen along the way. Every tap goes through touch, which first
 * calls reachable, so each control the walk taps must pass the same checks as the controls it
 * inspects. checkControls walks the view tree and hands each shown, clickable control that has a
 * click listener and sits outside any scroller to reachable. settle drives the paused main looper
 * between steps, and each next screen is built from the intent the previous one recorded.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import config.AppConstants;
import config.YoungModeState;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the consent dialog, every main tab,
 * the board's share sheet, the sign-in pages. On each screen every control that shows has a size, lies
 * on the screen and is what a touch at its middle reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends ServerTest {

    /** A new install: nothing agreed yet, so the start asks for consent. */
    @Before
    public void nothingAgreed() {
        // JUnit runs the base class's startServer first and then this method. Both flags are
        // statics that outlive earlier tests in the sandbox, and with both false StartActivity
        // shows its consent dialog.
        AppConstants.privacyAgreed = false;
        YoungModeState.useBaseFunctionMode = false;
    }

    @Test
    public void everyControlFromTheStartShowsOnTheScreenAndTakesATouch() throws Exception {
        // settle runs the main looper for at least 500 ms of wall time, so the consent dialog is
        // laid out before its controls are checked.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle(500);
        checkControls(start.privacyDialog.getWindow().getDecorView());
        touch(start.privacyDialog.getPositiveButton());
        // Robolectric records the intent that the accept tap started rather than opening the
        // screen, so the main tabs are built from that intent; nextStarted fails here if the tap
        // started nothing.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, nextStarted(start)).setup().get();
        // Each tab is touched through the tab bar and given 1.5 s to load, and then the whole
        // window, tab bar included, is checked.
        for (int tab = 0; tab < main.tabBar.getChildCount(); tab++) {
            touchTab(main, tab);
            settle(1500);
            checkControls(main.getWindow().getDecorView());
        }

        touchTab(main, 0);
        settle(1000);
        touch(main.findViewById(R.id.icon_share));
        // The share sheet is the dialog that ShadowDialog recorded last, which is the one opened
        // by the touch on icon_share.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        checkControls(share.getWindow().getDecorView());
        share.dismiss();

        // Tab index 4 is the fifth tab. ServerTest leaves the app signed out, and the intent that
        // the rel_mytopic touch starts is used to build the sign-in screen.
        touchTab(main, 4);
        settle(1000);
        touch(main.findViewById(R.id.rel_mytopic));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        settle(1000);
        checkControls(login.getWindow().getDecorView());
        // The sign-in window is checked both before and after the btn_login tap. isShown on
        // username also needs every ancestor to be visible.
        touch(login.findViewById(R.id.btn_login));
        settle(1000);
        checkControls(login.getWindow().getDecorView());
        assertTrue(login.findViewById(R.id.username).isShown());
    }

    /** Swipes the tab bar until the tab shows, as a user would, and touches it. */
    private static void touchTab(MainTabActivity main, int tab) throws InterruptedException {
        // The tab bar's parent is the horizontal scroller that holds it, and the bar's i-th child
        // is the i-th tab.
        HorizontalScrollView bar = (HorizontalScrollView) main.tabBar.getParent();
        View button = main.tabBar.getChildAt(tab);
        // Scrolls just far enough to bring the tab's right edge to the bar's right edge. With a
        // 720 px bar and a tab ending at 900 px, the scroll is 180. For a tab ending at 500 px,
        // max keeps the scroll at 0, so tabs already in view do not move.
        bar.scrollTo(Math.max(0, button.getRight() - bar.getWidth()), 0);
        settle(100);
        touch(button);
        // currentTab must follow the touched index; this fails if the touch reached another tab or
        // was dropped.
        assertEquals(tab, main.currentTab);
    }

    /** Every shown control has a size, and one that the screen shows is reached by a touch at its middle. */
    private static void checkControls(View view) {
        // An invisible or gone view is skipped together with its whole subtree, since none of its
        // children can show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only clickable views that have a click listener are checked. Any view under a scroller
        // is skipped because it may lie off screen by design, while the recursion still goes into
        // every group.
        if (view.isClickable() && view.hasOnClickListeners() && !inScroller(view)) {
            reachable(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkControls(group.getChildAt(i));
            }
        }
    }

    /** A list's rows, a pager's pages and a scrolled view's parts may lie beyond the screen. */
    private static boolean inScroller(View view) {
        // Walks parents up to the root, where getParent gives a ViewParent that is not a View, and
        // the loop ends there.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView || p instanceof NestedScrollView
                    || p instanceof HorizontalScrollView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs four checks in order, each naming the control in its message: a nonzero size; a visible
     * part (getGlobalVisibleRect is false when the control is wholly clipped); that part lying
     * within the root view's bounds; and the control itself being what hit finds at that part's
     * centre.
     */
    private static void reachable(View control) {
        String name = name(control);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        Rect shown = new Rect();
        assertTrue(name + " is off the screen", control.getGlobalVisibleRect(shown));
        View root = control.getRootView();
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        assertTrue(name + " lies beyond the screen", screen.contains(shown));
        View hit = hit(root, shown.centerX(), shown.centerY());
        assertTrue(name + " is covered by " + (hit == null ? "nothing that takes a touch" : name(hit)), hit == control);
    }

    /** Taps the control where it shows, as a finger would. */
    private static void touch(View control) throws InterruptedException {
        // reachable runs first, so a covered or off-screen control fails the test instead of the
        // touch going to whatever lies on top of it.
        reachable(control);
        Rect shown = new Rect();
        control.getGlobalVisibleRect(shown);
        View root = control.getRootView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap. The view posts its click on
        // the up, so settle is what runs it.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        settle(300);
    }

    /** The topmost view under the point that takes a touch, as the touch dispatch picks it. */
    private static View hit(View view, int x, int y) {
        Rect bounds = new Rect();
        // A view that is not visible, is wholly clipped or does not contain the point takes no
        // touch, and none of its children do either.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw on top; the first
            // one that yields a clickable view wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no child takes the point, the view answers only if it is clickable. The result is
        // the deepest clickable view under the point, or null.
        return view.isClickable() ? view : null;
    }


    private static String name(View view) {
        // A resource name is looked up only for ids with a nonzero top byte, as resource ids have.
        // Ids from View.generateViewId stay below that range, so they get an empty name instead of
        // a lookup that would throw.
        String id = view.getId() > 0 && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A TextView adds its text in quotes, as in "Button btn_login '...'", so a failure names
        // what is on screen.
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void settle(long millis) throws InterruptedException {
        // Passes run until millis of wall time has gone, and at least one pass runs even for zero.
        // Each pass moves the paused looper's clock 100 ms and then sleeps 20 ms so other threads
        // can post work, so the looper clock usually moves further than millis.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
