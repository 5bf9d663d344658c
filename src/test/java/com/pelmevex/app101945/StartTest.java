/*
 * Runs the launcher screen in a fresh state against the test backend and follows both answers to
 * its consent dialog. Accepting must save the consent, set the in-memory flag and start the main
 * tabs, whose board name then has to arrive from the server. Declining must save nothing and start
 * the basic-function screen. @Before resets the two static flags and starts the server where the
 * app sends its requests, and @After stops it.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelmevex.app101945.activity.StartActivity;
import com.pelmevex.app101945.activity.basefunction.BaseFunctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.TimeUnit;

import account.AccountManager;
import config.AppConstants;
import config.YoungModeState;
import storage.SpUtil;
import stub.host.StartProgram;
import stub.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Statics live as long as the test JVM's sandbox; on a device each start begins with them unset.
        AppConstants.privacyAgreed = false;
        YoungModeState.useBaseFunctionMode = false;
        // The server listens at the host and port that StartProgram reads from the app, so the
        // board request in the first test reaches it.
        server = BackendServer.start(StartProgram.hostPort(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherAsksForConsentThenOpensTheMainTabsWithTheBoard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // A new user: nothing agreed, so MyApplication.onCreate did not run lateInit.
        assertFalse(AccountManager.isAgreePrivacy);
        assertFalse(AppConstants.privacyAgreed);

        // With the flags reset, setup leaves the consent dialog showing.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.privacyDialog.isShowing());

        start.privacyDialog.getPositiveButton().performClick();
        // The looper is paused, so the work the accept button posts runs only when it is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        // Consent must be both saved under checkIsAgreePrivacyPolicy and set in AppConstants.
        assertTrue(SpUtil.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        assertTrue(AppConstants.privacyAgreed);

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The main tabs are built from the intent that the start screen recorded, since
        // Robolectric does not open it.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        TextView boardName = waitForText(main, R.id.tv_forum_name, "本地论坛");
        assertNotNull(boardName);
    }

    @Test
    public void basicModeOpensTheBasicScreenWithoutConsentOrLateInit() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The negative button leads to basic mode: the dialog closes, and consent is neither saved
        // nor set.
        start.privacyDialog.getNegativeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(start.privacyDialog.isShowing());
        assertFalse(SpUtil.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        assertFalse(AppConstants.privacyAgreed);
        assertEquals(BaseFunctionActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the board's request reach the stand-in server and its answer reach the screen. */
    private static TextView waitForText(MainTabActivity activity, int id, String text) throws InterruptedException {
        // The board's answer is posted to the paused looper, so the looper is idled in 100 ms
        // steps for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            TextView view = activity.findViewById(id);
            // findViewById can return null before the page is in place, so a missing view only
            // means another pass.
            if (view != null && text.contentEquals(view.getText())) {
                return view;
            }
            Thread.sleep(50);
        }
        // A timeout returns null, which the caller's assertNotNull then reports.
        return null;
    }
}
