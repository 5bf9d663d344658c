/*
 * Walks a signed-out user through the sign-in and registration screens and checks both the UI and
 * the server's login store (sent codes, captcha answers, accounts). Most flows start the program
 * from StartActivity, consent, and tap publish on the main tabs to reach LoginActivity, then
 * switch to account login. next() takes the matching started intent and builds that activity,
 * because Robolectric records starts without launching them. Codes are read from
 * server.store.login, and wrong() derives one that cannot match. Web pages are fetched with
 * webPage, and submit posts a page's form the way a web view would.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.StartActivity;
import com.pelmevex.app101945.activity.login.LoginSmsActivity;
import com.pelmevex.app101945.activity.login.QuickLoginActivity;
import com.pelmevex.app101945.activity.login.RegistFillCodeActivity;
import com.pelmevex.app101945.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app101945.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app101945.activity.login.RegistUserInfoActivity;
import com.pelmevex.app101945.fragment.LoginFragment;
import com.pelmevex.app101945.fragment.LoginWxFragment;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app101945.wedgit.ScrollableMessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import user.UserManager;

/** Sign-in and registration, as a new user tries them from the board tab's login gate. */
public class LoginTest extends ServerTest {

    /** A new user: no one signed in (statics outlive a test, the device's data does not). */
    @Before
    public void signedOut() {
        // Logging out with a null argument clears a user kept in statics by an earlier test.
        SessionManager.logout(null);
    }

    @Test
    public void registersWithPhoneCodeNameAndPassword() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        // regist on the account login page opens phone verification.
        login.getView().findViewById(R.id.regist).performClick();
        RegistIdentifyPhoneActivity identify = next(RegistIdentifyPhoneActivity.class);
        ((EditText) identify.findViewById(R.id.et_phone)).setText("13900000009");
        // The terms are ticked, and the looper idled so the tick takes effect, before next is
        // tapped.
        identify.findViewById(R.id.iv_isselect_privacy_register).performClick();
        idle();
        identify.findViewById(R.id.next).performClick();
        RegistFillCodeActivity fill = next(RegistFillCodeActivity.class);
        ((EditText) fill.findViewById(R.id.et_code)).setText(server.store.login.sentCode("13900000009"));
        // The code typed is the one the server recorded as sent to that phone.
        fill.findViewById(R.id.btn_next).performClick();
        RegistUserInfoActivity info = next(RegistUserInfoActivity.class);
        EditText password = info.findViewById(R.id.password);
        // abc breaks the password rule; moving focus from password to username makes the screen
        // show warn_password in the warning view.
        password.setText("abc");
        password.requestFocus();
        info.findViewById(R.id.username).requestFocus();
        assertEquals(info.getString(R.string.warn_password), ((TextView) info.findViewById(R.id.warningview)).getText().toString());
        ((EditText) info.findViewById(R.id.username)).setText("新来的");
        // Eight characters mixing letters and digits pass the rule.
        password.setText("abc12345");
        info.findViewById(R.id.btn_next).performClick();
        // Reaching the avatar step means the account was created and signed in.
        next(RegistUploadAvatarActivity.class);

        // The server holds the account with the typed phone and password, and the app's current
        // uid is that account's id.
        JSONObject account = server.store.userBy("username", "新来的");
        assertEquals("13900000009", account.getString("phone"));
        assertEquals("abc12345", account.getString("password"));
        assertEquals(account.getIntValue("user_id"), UserManager.getInstance().getUid());
    }

    @Test
    public void registerRefusesARegisteredPhoneAndAWrongCode() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        login.getView().findViewById(R.id.regist).performClick();
        RegistIdentifyPhoneActivity identify = next(RegistIdentifyPhoneActivity.class);
        identify.findViewById(R.id.iv_isselect_privacy_register).performClick();
        idle();
        ((EditText) identify.findViewById(R.id.et_phone)).setText("13800000001");
        // 13800000001 is already registered in the store, so a dialog says so and no code is sent.
        identify.findViewById(R.id.next).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ScrollableMessageDialog));
        ScrollableMessageDialog registered = (ScrollableMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号已被注册", registered.contentText.getText().toString());
        assertNull(server.store.login.sentCode("13800000001"));
        // Cancel closes the dialog and leaves the same screen for another phone.
        registered.getCancelButton().performClick();

        ((EditText) identify.findViewById(R.id.et_phone)).setText("13900000008");
        identify.findViewById(R.id.next).performClick();
        RegistFillCodeActivity fill = next(RegistFillCodeActivity.class);
        ((EditText) fill.findViewById(R.id.et_code)).setText(wrong(server.store.login.sentCode("13900000008")));
        // A mismatched code gets a toast and no next screen, and no account is created.
        fill.findViewById(R.id.btn_next).performClick();
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(server.store.userBy("phone", "13900000008"));
    }

    @Test
    public void logsOutThenLogsInWithThePassword() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        // This username and password belong to the seeded account with id 2.
        passwordLogin(login, "小林", "lin123456");
        assertTrue(waitUntil(() -> UserManager.getInstance().getUid() == 2));
        // A successful login finishes the screen that hosts the login page.
        assertTrue(waitUntil(login.getActivity()::isFinishing));

        ((MyApplication) RuntimeEnvironment.getApplication()).logoutAndShowLogin();
        // logoutAndShowLogin signs out and starts LoginActivity, which next() picks up.
        assertFalse(UserManager.getInstance().isLogin());
        LoginFragment again = accountLogin(next(LoginActivity.class));
        // The account signed in last is offered first.
        assertEquals("小林", ((EditText) again.getView().findViewById(R.id.username)).getText().toString());
        passwordLogin(again, "小林", "lin123456");
        assertTrue(waitUntil(() -> UserManager.getInstance().getUid() == 2));
    }

    @Test
    public void logsInBySmsCode() throws Exception {
        LoginSmsActivity sms = smsLogin();
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000002");
        TextView send = sms.findViewById(R.id.tv_get_message);
        // Once the server records the code, the button counts down from 90 seconds and takes no
        // clicks; matching 90 or 89 allows one tick before the check.
        send.performClick();
        assertTrue(waitUntil(() -> server.store.login.sentCode("13800000002") != null));
        // A sent code locks the button for 90 s.
        assertTrue(waitUntil(() -> send.getText().toString().matches("(90|89)秒后重获")));
        assertFalse(send.isClickable());
        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(server.store.login.sentCode("13800000002"));
        sms.findViewById(R.id.btn_login).performClick();
        assertTrue(waitUntil(() -> UserManager.getInstance().getUid() == 2));
        assertTrue(waitUntil(sms::isFinishing));
        // Advancing the looper 90 seconds ends the countdown: the button reads get_sms_code again
        // and is clickable.
        shadowOf(Looper.getMainLooper()).idleFor(90, TimeUnit.SECONDS);
        assertEquals(sms.getString(R.string.get_sms_code), send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void wrongPasswordOrSmsCodeIsRefused() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        passwordLogin(login, "小林", "lin654321");
        // The server refuses the password, the app shows its message as a toast, and no one is
        // signed in.
        assertTrue(waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.getInstance().isLogin());

        // From the same page, SMS login with a wrong code is refused too, and the phone field
        // stays editable for a retry.
        login.getView().findViewById(R.id.tv_sms_login).performClick();
        LoginSmsActivity sms = next(LoginSmsActivity.class);
        sms.findViewById(R.id.iv_select_privacy_login).performClick();
        idle();
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000002");
        sms.findViewById(R.id.tv_get_message).performClick();
        assertTrue(waitUntil(() -> server.store.login.sentCode("13800000002") != null));
        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(wrong(server.store.login.sentCode("13800000002")));
        sms.findViewById(R.id.btn_login).performClick();
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(sms.findViewById(R.id.et_phone).isEnabled());
    }

    @Test
    public void smsLoginOfAnUnregisteredPhoneOpensRegister() throws Exception {
        LoginSmsActivity sms = smsLogin();
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13900000007");
        // An unregistered phone asking for a code is sent to registration with the phone as the
        // phone extra, and no code is sent.
        sms.findViewById(R.id.tv_get_message).performClick();
        RegistIdentifyPhoneActivity identify = next(RegistIdentifyPhoneActivity.class);
        assertEquals("13900000007", identify.getIntent().getStringExtra("phone"));
        assertNull(server.store.login.sentCode("13900000007"));
    }

    @Test
    public void imageCaptchaIsAskedForWhenOpen() throws Exception {
        // Turning on the image captcha in the store makes the SMS page show the picture and
        // require its answer before sending.
        server.store.login.captchaOpen = true;
        LoginSmsActivity sms = smsLogin();
        assertTrue(waitUntil(() -> ((ImageView) sms.findViewById(R.id.imv_check)).getDrawable() != null));
        assertEquals(View.VISIBLE, sms.findViewById(R.id.rl_check).getVisibility());
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000002");
        sms.findViewById(R.id.tv_get_message).performClick();
        // With the captcha empty, the toast appears at once, so it is checked without waiting.
        assertEquals("请先输入图片验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) sms.findViewById(R.id.et_check)).setText(wrong(server.store.login.captchaCode(sms.sessKey)));
        // The captcha answer is looked up by the page's session key; a wrong answer is refused and
        // no SMS is sent.
        sms.findViewById(R.id.tv_get_message).performClick();
        assertTrue(waitUntil(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.store.login.sentCode("13800000002"));

        // The refused answer brought a new picture; its answer is taken.
        assertTrue(waitUntil(() -> server.store.login.captchaCode(sms.sessKey) != null));
        ((EditText) sms.findViewById(R.id.et_check)).setText(server.store.login.captchaCode(sms.sessKey));
        sms.findViewById(R.id.tv_get_message).performClick();
        assertTrue(waitUntil(() -> server.store.login.sentCode("13800000002") != null));
    }

    @Test
    public void wechatAbsentFallsBackToAccountLogin() throws Exception {
        LoginActivity gate = openLoginGate();
        // The gate opens on LoginWxFragment with tv_login_more hidden; accountLogin then swaps in
        // LoginFragment.
        assertTrue(gate.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof LoginWxFragment);
        assertEquals(View.GONE, gate.findViewById(R.id.tv_login_more).getVisibility());
        LoginFragment login = accountLogin(gate);
        assertTrue(login.getView().findViewById(R.id.username).isShown());
        assertTrue(login.getView().findViewById(R.id.password).isShown());
    }

    @Test
    public void loginPageShowsAndOpensTheUserAgreement() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        // text finds the view that shows the given words; both agreement links must be on screen.
        View service = text(login.getActivity(), "《用户协议》");
        assertTrue(service.isShown());
        assertTrue(text(login.getActivity(), "《隐私政策》").isShown());
        service.performClick();
        String page = webPage(loadedUrl(next(SystemWebviewActivity.class)));
        assertTrue(page.contains("<h1>用户协议</h1>"));
        assertTrue(page.contains("不发布违法、侵权或骚扰他人的内容"));
    }

    /** 忘记密码 opens the site's page; its form, as the web view would submit it, resets the password. */
    @Test
    public void forgottenPasswordIsResetByPhoneAndCodeThenSignsIn() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        login.getView().findViewById(R.id.forget).performClick();
        SystemWebviewActivity web = next(SystemWebviewActivity.class);
        String url = loadedUrl(web);
        String page = webPage(url);
        assertTrue(page.contains("<h1>找回密码</h1>"));
        // Posting the phone with action send makes the server record a code for it.
        page = submit(url, page, "phone", "13800000002", "action", "send");
        assertTrue(page.contains("验证码已发送"));
        // Posting code, new password and action reset changes the stored password, and the web
        // screen stays open.
        page = submit(url, page, "phone", "13800000002", "code", server.store.login.sentCode("13800000002"),
                "password", "newpass123", "action", "reset");
        assertTrue(page.contains("密码已重置，请用新密码登录"));
        assertEquals("newpass123", server.store.user(2).getString("password"));
        assertFalse(web.isFinishing());

        // The login page opened earlier is reused; the new password now signs in user 2.
        passwordLogin(login, "小林", "newpass123");
        assertTrue(waitUntil(() -> UserManager.getInstance().getUid() == 2));
    }

    @Test
    public void findPasswordPageRefusesAnUnknownPhoneAndAWrongCode() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        login.getView().findViewById(R.id.forget).performClick();
        String url = loadedUrl(next(SystemWebviewActivity.class));
        // An unregistered phone gets a refusal page and no code.
        String page = submit(url, webPage(url), "phone", "13900000006", "action", "send");
        assertTrue(page.contains("该手机号未注册"));
        assertNull(server.store.login.sentCode("13900000006"));

        page = submit(url, page, "phone", "13800000002", "action", "send");
        // A wrong code leaves the seeded password unchanged.
        page = submit(url, page, "phone", "13800000002", "code", wrong(server.store.login.sentCode("13800000002")),
                "password", "newpass123", "action", "reset");
        assertTrue(page.contains("验证码错误"));
        assertEquals("lin123456", server.store.user(2).getString("password"));
    }

    /** The older SMS login screen (nothing opens it) signs in through the same calls. */
    @Test
    public void olderQuickLoginSignsInBySmsCode() throws Exception {
        // Built directly, this screen sends a code and signs in user 1 by phone.
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) quick.findViewById(R.id.et_phone)).setText("13800000001");
        quick.findViewById(R.id.btn_sms).performClick();
        assertTrue(waitUntil(() -> server.store.login.sentCode("13800000001") != null));
        ((EditText) quick.findViewById(R.id.et_verify_code)).setText(server.store.login.sentCode("13800000001"));
        quick.findViewById(R.id.btn_login).performClick();
        assertTrue(waitUntil(() -> UserManager.getInstance().getUid() == 1));
        assertTrue(waitUntil(quick::isFinishing));
    }

    /**
     * The program's start up to the board tab's login gate: consent, the main tabs, then publish
     * (the board, embedded as a tab, keeps its publish button hidden; its gate is the same).
     */
    private LoginActivity openLoginGate() throws Exception {
        // Tapping publish on the tabs while signed out starts LoginActivity.
        startProgram().findViewById(R.id.iv_publish).performClick();
        return next(LoginActivity.class);
    }

    /** The launcher, "allow" on the consent dialog, then the main tabs with the board loaded. */
    private static MainTabActivity startProgram() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Allow is clicked only when the dialog exists and is showing; otherwise the launcher must
        // reach the main tabs by itself for next to find them.
        if (start.privacyDialog != null && start.privacyDialog.isShowing()) {
            start.privacyDialog.getPositiveButton().performClick();
        }
        MainTabActivity main = next(MainTabActivity.class);
        // The tabs count as ready once the board's name view shows the expected forum name.
        assertTrue(waitUntil(() -> "本地论坛".contentEquals(((TextView) main.findViewById(R.id.tv_forum_name)).getText())));
        return main;
    }

    /** The login page's account login: WeChat is not installed, so its button offers it. */
    static LoginFragment accountLogin(LoginActivity gate) throws Exception {
        // On the gate, btn_login first reads login_account_password, and clicking it swaps the
        // content to LoginFragment. The fragment's login button has the same id, so the wait also
        // needs that button to have a click listener before tests tap it.
        TextView wxButton = gate.findViewById(R.id.btn_login);
        assertEquals(gate.getString(R.string.login_account_password), wxButton.getText().toString());
        wxButton.performClick();
        assertTrue(waitUntil(() -> gate.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof LoginFragment
                && gate.findViewById(R.id.btn_login).hasOnClickListeners()));
        return (LoginFragment) gate.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Types the account and password, agrees to the terms and taps login. */
    static void passwordLogin(LoginFragment login, String username, String password) {
        ((EditText) login.getView().findViewById(R.id.username)).setText(username);
        ((EditText) login.getView().findViewById(R.id.password)).setText(password);
        // Ticking the privacy box, then idling so the tick is handled before the login tap.
        login.getView().findViewById(R.id.iv_select_privacy_login).performClick();
        idle();
        login.getView().findViewById(R.id.btn_login).performClick();
    }

    /** The SMS login page, reached from the account login page, with the terms agreed to. */
    private LoginSmsActivity smsLogin() throws Exception {
        LoginFragment login = accountLogin(openLoginGate());
        login.getView().findViewById(R.id.tv_sms_login).performClick();
        LoginSmsActivity sms = next(LoginSmsActivity.class);
        sms.findViewById(R.id.iv_select_privacy_login).performClick();
        idle();
        return sms;
    }

    /**
     * Submits the page's form as a web view would: its fields (each named in the form) posted to
     * the address of the form's action, relative to the page. Returns the answer page.
     */
    private static String submit(String pageUrl, String page, String... fields) throws IOException {
        // Only a form written exactly as method="post" followed by action="…" is found, and the
        // first one is used. Each posted name must appear on the page as name="…".
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(page);
        assertTrue(page, form.find());
        // Fields alternate names and values, so the names sit at even indexes: phone, action in
        // (phone, 13800000002, action, send).
        for (int i = 0; i < fields.length; i += 2) {
            assertTrue(fields[i], page.contains("name=\"" + fields[i] + "\""));
        }
        // The action resolves against the page address with URI rules: an action without a leading
        // slash replaces the page's last path segment.
        return webPage(URI.create(pageUrl).resolve(form.group(1)).toString(), fields);
    }

    /** A code that is not the one given. */
    private static String wrong(String code) {
        // Returns 1111 for 0000 or 000000 and 0000 otherwise, so the result never equals the code;
        // a null code also gets 0000.
        return "0000".equals(code) || "000000".equals(code) ? "1111" : "0000";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of this type that the app starts, opened as Android would open it. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // A one-element array lets the lambda hand out the intent it found, since it cannot assign
        // a local variable.
        Intent[] found = new Intent[1];
        assertTrue("no " + type.getSimpleName() + " started", waitUntil(() -> {
            Intent intent;
            // Drains started intents until one names the wanted class, dropping others on the way;
            // the wait repeats the drain until a match appears.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }));
        // Builds the activity from the found intent and idles so its posted startup work has run.
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        idle();
        return activity;
    }
}
