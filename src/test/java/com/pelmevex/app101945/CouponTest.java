/*
 * Drives the coupon screens under Robolectric against ServerTest's local server. In the first
 * test, user 2 opens the coupon list by its link, picks a coupon kind, selects and deletes every
 * coupon of that kind, then checks the server's wallet and the history screen. In the second test,
 * user 1, who gets the scan button, confirms a coupon. The static helpers hold no state: tap waits
 * out the click guard and drains the main looper, while showing and page look up text and fragment
 * views for the waitUntil polls inherited from ServerTest.
 */
package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevex.app101945.activity.coupon.ConfirmCouponActivity;
import com.pelmevex.app101945.activity.coupon.CouponActivity;
import com.pelmevex.app101945.activity.coupon.CouponHistoryActivity;
import com.pelmevex.app101945.activity.photo.CaptureActivity;
import com.pelmevex.app101945.fragment.coupon.AllCouponFragment;
import com.pelmevex.app101945.fragment.coupon.CouponHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** The user's coupons from the "mycoupon" link, on the stand-in server. */
public class CouponTest extends ServerTest {

    private static CouponActivity coupons() {
        return open(CouponActivity.class, "pelmevex://mycoupon");
    }

    /** Taps after the app's fast-tap guard (500 ms) has passed, and lets the main looper run. */
    private static void tap(View view) throws InterruptedException {
        // 600 ms is past the 500 ms guard, so consecutive taps in one test are all handled; a
        // shorter sleep would let the guard swallow the second tap.
        Thread.sleep(600);
        view.performClick();
        // Runs the work the click posted to the main looper before the caller's next assertion
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showing(View root, String text) {
        // A null root, such as a page fragment that does not exist yet, yields false instead of
        // throwing, so waitUntil can poll before the page is created.
        View view = root == null ? null : withText(root, text);
        // isShown also needs every ancestor to be visible, so matching text on a tab page that is
        // off screen does not count.
        return view != null && view.isShown();
    }

    private static View page(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> kind, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Pages of one fragment class differ only by their "type" argument, so the check needs
            // both the class and the argument. For example, type 2 of AllCouponFragment is the
            // page opened by the cash tab label below, and type 3 of CouponHistoryFragment is the
            // history's deleted tab.
            if (kind.isInstance(fragment) && fragment.getArguments() != null && fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        // Null when no such page exists yet; showing then reports false.
        return null;
    }

    @Test
    public void couponsOfAKindAreSelectedAndDeletedIntoTheHistory() throws Exception {
        signIn(2);
        CouponActivity coupons = coupons();
        View screen = coupons.getWindow().getDecorView();
        // User 2 starts with three coupons, two of them of the cash kind, as the tab counts show.
        assertTrue(waitUntil(() -> showing(screen, "全部(3)") && showing(screen, "现金核销券(2)")));
        // The scan button is hidden for user 2, while user 1 in the second test gets it.
        assertEquals(View.GONE, coupons.findViewById(R.id.scan).getVisibility());

        tap(withText(screen, "现金核销券(2)"));
        // The cash page must list one coupon and lack another, which proves the page is filtered
        // by kind and is not just the full list.
        assertTrue(waitUntil(() -> showing(page(coupons, AllCouponFragment.class, 2), "满100减20")
                && withText(page(coupons, AllCouponFragment.class, 2), "咖啡买一送一") == null));
        View cash = page(coupons, AllCouponFragment.class, 2);
        // Manage mode has to be on before the select-all row and the delete button do anything.
        tap(cash.findViewById(R.id.manage_button));
        tap(cash.findViewById(R.id.select_all_layout));
        TextView delete = cash.findViewById(R.id.delete_button);
        // The delete label counts the selected coupons: two, the whole cash page.
        assertEquals("删除(2)", delete.getText().toString());
        tap(delete);
        assertTrue(waitUntil(() -> showing(screen, "全部(1)")));
        // Both deleted coupons now carry status 3, the same number as the history's deleted tab
        // type, while coupon 1 keeps its status 1.
        assertEquals(3, server.store.wallet.coupon(2).getIntValue("status"));
        assertEquals(3, server.store.wallet.coupon(3).getIntValue("status"));
        assertEquals(1, server.store.wallet.coupon(1).getIntValue("status"));

        tap(cash.findViewById(R.id.history_button));
        // Robolectric records a started activity but does not launch it, so the history screen is
        // built from the intent the button started.
        CouponHistoryActivity history = Robolectric.buildActivity(CouponHistoryActivity.class,
                shadowOf(coupons).getNextStartedActivity()).setup().get();
        tap(withText(history.getWindow().getDecorView(), "已删除"));
        assertTrue(waitUntil(() -> showing(page(history, CouponHistoryFragment.class, 3), "满100减20")
                && showing(page(history, CouponHistoryFragment.class, 3), "咖啡满减券")));
    }

    @Test
    public void aMerchantConfirmsAScannedCoupon() throws Exception {
        // User 1 is the user who gets the scan button.
        signIn(1);
        CouponActivity coupons = coupons();
        // The button becomes visible only after the screen has loaded, hence the wait instead of a
        // plain assertion.
        assertTrue(waitUntil(() -> coupons.findViewById(R.id.scan).getVisibility() == View.VISIBLE));
        tap(coupons.findViewById(R.id.scan));
        assertEquals(CaptureActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        // the scanner (the device's camera) hands over the coupon's code
        ConfirmCouponActivity confirm = Robolectric.buildActivity(ConfirmCouponActivity.class,
                new Intent(coupons, ConfirmCouponActivity.class).putExtra("url", "coupon/1")).setup().get();
        // The coupon's details arrive asynchronously from the "url" extra. The name is the last
        // field polled, and the other fields are read once it is shown.
        assertTrue(waitUntil(() -> "咖啡买一送一".contentEquals(confirm.getBinding().tvCouponName.getText())));
        assertEquals("小林", confirm.getBinding().tvUserName.getText().toString());
        assertEquals("未核销", confirm.getBinding().tvStatus.getText().toString());
        tap(confirm.getBinding().btConfirmCoupon);
        assertTrue(waitUntil(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast())));
        // Confirming moves coupon 1 from status 1, as seen in the first test, to status 2.
        assertEquals(2, server.store.wallet.coupon(1).getIntValue("status"));
        // After the success toast, the confirm screen closes itself.
        assertTrue(confirm.isFinishing());
    }
}
