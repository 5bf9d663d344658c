/*
 * Drives the young mode screens under Robolectric: setting and confirming a password, entering
 * guardian details, verifying the guardian to reset the password, and relaunching the main tabs
 * during a conflict. The mode lives in the static YoungModeState and in the default MMKV store,
 * which the tests read directly. The password screens act as soon as the last digit is entered, so
 * type() fills the boxes and no button is pressed. next() pops the next started intent and checks
 * its target before the test builds that screen.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app101945.activity.StartActivity;
import com.pelmevex.app101945.activity.Setting.young.ConfirmYoungModePasswordActivity;
import com.pelmevex.app101945.activity.Setting.young.GuardianInfoActivity;
import com.pelmevex.app101945.activity.Setting.young.ResetConfirmYoungModePasswordActivity;
import com.pelmevex.app101945.activity.Setting.young.ResetYoungModePasswordActivity;
import com.pelmevex.app101945.activity.Setting.young.SetYoungModePasswordActivity;
import com.pelmevex.app101945.activity.Setting.young.VerifyGuardianInfoActivity;
import com.pelmevex.app101945.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app101945.wedgit.PasswordGroupView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import config.YoungModeState;
import storage.SpUtil;

/** Young mode as a new user turns it on, and as the guardian resets its password. */
public class YoungModeTest extends ServerTest {

    /**
     * The guardian screens accept this ID, but refuse the 18-character value used in the refused
     * case.
     */
    private static final String ID_CARD = "11010519491231002X";

    @Before
    public void offAtStart() {
        // Static flags outlive a single test, so each test starts with the mode off and no
        // conflict.
        YoungModeState.useBaseFunctionMode = false;
        YoungModeState.setConflict(false);
    }

    /**
     * One character goes into each box, so a four-digit password needs the keyboard to have at
     * least four EditText children.
     */
    private static void type(Activity activity, String password) {
        PasswordGroupView keyboard = activity.findViewById(R.id.keyboard);
        for (int i = 0; i < password.length(); i++) {
            ((EditText) keyboard.getChildAt(i)).setText(password.substring(i, i + 1));
        }
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void passwordSetAndConfirmedTurnsYoungModeOnForThisAndTheNextStart() {
        Activity set = Robolectric.buildActivity(SetYoungModePasswordActivity.class).setup().get();
        type(set, "1234");
        // After the fourth digit, the set page finishes itself and passes the password on to the
        // confirm page.
        assertTrue(set.isFinishing());
        Intent toConfirm = next(set, ConfirmYoungModePasswordActivity.class);
        assertEquals("1234", toConfirm.getStringExtra("password"));

        Activity confirm = Robolectric.buildActivity(ConfirmYoungModePasswordActivity.class, toConfirm).setup().get();
        type(confirm, "4321");
        // A mismatch shows the warning, clears the boxes, leaves the mode off and opens no screen.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_wrong).getVisibility());
        PasswordGroupView keyboard = confirm.findViewById(R.id.keyboard);
        assertEquals("", ((EditText) keyboard.getChildAt(0)).getText().toString());
        assertFalse(YoungModeState.useBaseFunctionMode);
        assertNull(shadowOf(confirm).getNextStartedActivity());

        type(confirm, "1234");
        // A matching confirmation stores the password, turns the mode on and opens the basic
        // function screen.
        assertEquals("1234", MMKV.defaultMMKV().getString("young_mode_password", null));
        assertTrue(YoungModeState.useBaseFunctionMode);
        next(confirm, BaseFunctionActivity.class);

        // The next start (a new process, privacy agreed before) reads the stored mode again.
        YoungModeState.useBaseFunctionMode = false;
        SpUtil.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        // Rerunning onCreate makes the application read the stored mode again, and StartActivity
        // then routes to the basic function screen.
        RuntimeEnvironment.getApplication().onCreate();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        next(start, BaseFunctionActivity.class);
    }

    @Test
    public void guardianWithAValidIdTurnsYoungModeOnAndAnInvalidIdIsRefused() {
        Activity guardian = Robolectric.buildActivity(GuardianInfoActivity.class).setup().get();
        ((EditText) guardian.findViewById(R.id.et_name)).setText("张三");
        ((EditText) guardian.findViewById(R.id.et_id_card)).setText("110105194912310021");
        guardian.findViewById(R.id.tv_submit).performClick();
        TextView warning = guardian.findViewById(R.id.tv_idcard_warning);
        // A badly formatted ID shows the warning, and nothing is saved or opened.
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("身份证格式不正确", warning.getText().toString());
        assertFalse(YoungModeState.useBaseFunctionMode);
        assertNull(shadowOf(guardian).getNextStartedActivity());

        ((EditText) guardian.findViewById(R.id.et_id_card)).setText(ID_CARD);
        guardian.findViewById(R.id.tv_submit).performClick();
        assertTrue(YoungModeState.useBaseFunctionMode);
        // A valid ID turns the mode on in memory and in MMKV, and saves the guardian name and ID
        // alongside it.
        assertTrue(MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false));
        assertEquals("张三", MMKV.defaultMMKV().getString("guardian_name", null));
        assertEquals(ID_CARD, MMKV.defaultMMKV().getString("guardian_idcard", null));
        next(guardian, BaseFunctionActivity.class);
    }

    /**
     * Builds the verify screen, fills in both fields and submits. The caller checks whether
     * anything was started.
     */
    private static Activity verify(String name, String idCard) {
        Activity verify = Robolectric.buildActivity(VerifyGuardianInfoActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.et_name)).setText(name);
        ((EditText) verify.findViewById(R.id.et_id_card)).setText(idCard);
        verify.findViewById(R.id.tv_submit).performClick();
        return verify;
    }

    @Test
    public void verifiedGuardianResetsThePassword() {
        // Nothing stored: not even two empty fields pass.
        Activity refused = verify("", "");
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_idcard_warning).getVisibility());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // Seeds what an earlier guardian setup would have stored: the name, the ID and the current
        // password.
        MMKV.defaultMMKV().putString("guardian_name", "张三");
        MMKV.defaultMMKV().putString("guardian_idcard", ID_CARD);
        MMKV.defaultMMKV().putString("young_mode_password", "1234");
        // A wrong name with the right ID is refused, and so is the right name with a different ID.
        assertNull(shadowOf(verify("李四", ID_CARD)).getNextStartedActivity());
        assertNull(shadowOf(verify("张三", "11010519491231003X")).getNextStartedActivity());

        Activity verified = verify("张三", ID_CARD);
        // A match finishes the verify page and opens the reset screen.
        assertTrue(verified.isFinishing());
        Activity reset = Robolectric.buildActivity(ResetYoungModePasswordActivity.class,
                next(verified, ResetYoungModePasswordActivity.class)).setup().get();
        type(reset, "5678");
        Activity confirm = Robolectric.buildActivity(ResetConfirmYoungModePasswordActivity.class,
                next(reset, ResetConfirmYoungModePasswordActivity.class)).setup().get();
        type(confirm, "8765");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_wrong).getVisibility());
        // A mismatched confirmation leaves the stored password at 1234.
        assertEquals("1234", MMKV.defaultMMKV().getString("young_mode_password", null));

        type(confirm, "5678");
        assertEquals("5678", MMKV.defaultMMKV().getString("young_mode_password", null));
        // A matching confirmation replaces the password and finishes the confirm page.
        assertTrue(confirm.isFinishing());
        // Only the password changes: the mode is left as it was.
        assertFalse(YoungModeState.useBaseFunctionMode);
    }

    @Test
    public void conflictRelaunchesTheMainTabsOnEachResumeUntilTheyOpen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.restartMainTab();
        // This activity is only built, never started, so the MainTabActivity intent read here is
        // the one restartMainTab queued.
        next(Robolectric.buildActivity(BaseFunctionActivity.class).get(), MainTabActivity.class);

        ActivityController<BaseFunctionActivity> screen = Robolectric.buildActivity(BaseFunctionActivity.class).setup();
        Intent relaunch = next(screen.get(), MainTabActivity.class);
        // The relaunch carries FLAG_ACTIVITY_CLEAR_TOP, tested with a bit mask.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // While the conflict stands, each resume starts MainTabActivity again.
        screen.pause().resume();
        next(screen.get(), MainTabActivity.class);

        // Opening the main tabs clears the conflict, so the next resume starts nothing.
        Robolectric.buildActivity(MainTabActivity.class, relaunch).setup();
        assertFalse(YoungModeState.isConflict());
        screen.pause().resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
