package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import fallback.UrlRouter;
import http.HttpClient;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import stub.host.StartProgram;
import stub.server.BackendServer;
import user.UserManager;

/** Base of the tests that talk to the stand-in backend: starts it on the app's host setting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ServerTest {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Each test is a new install, and leaves signed out: statics such as the signed-in user
        // outlive one test in the sandbox.
        UserManager.getInstance().clearUser();
        // A tap is dropped within 500 ms of the last one (FastClickUtils), which a quick earlier
        // test may have made: a new install has made none.
        java.lang.reflect.Field lastClick = FastClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = BackendServer.start(StartProgram.hostPort(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Calls still in flight answer within this test, not in the start of the next one.
        java.lang.reflect.Field retrofit = HttpClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(HttpClient.getInstance())).callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
    }

    /** The screen that the link opens through the app's router, created and shown. */
    protected static <T extends Activity> T open(Class<T> screen, String link) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new UrlRouter().resolveIntent(host, link, null);
        intent = intent != null ? intent : shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Signs the app in as the server's account uid, as a finished sign-in would leave it. */
    protected JSONObject signIn(int uid) {
        JSONObject user = server.store.user(uid);
        JSONObject data = server.store.userData(user, server.store.openSession(user));
        UserManager.getInstance().saveUser(JSON.toJavaObject(data, UserDataEntity.class));
        return user;
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it), or 20 s. */
    protected static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** Taps the main tab of this name (as a user taps the tab bar) and returns its page. */
    protected static BaseHomeFragment openTab(MainTabActivity main, String name) {
        for (int i = 0; i < main.tabBar.getChildCount(); i++) {
            if (name.contentEquals(((TextView) main.tabBar.getChildAt(i)).getText())) {
                main.tabBar.getChildAt(i).performClick();
            }
        }
        return main.tabFragments.get(main.currentTab);
    }

    /** The view of the screen that shows this text, or null. */
    protected static View text(Activity page, String text) {
        return withText(page.getWindow().getDecorView(), text);
    }

    /** The address that the web page screen's web view loaded. */
    protected static String loadedUrl(SystemWebviewActivity page) {
        SystemWebViewFragment fragment = (SystemWebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    /**
     * What a web view gets at this address (Robolectric's WebView fetches nothing): the page, or
     * with fields (name, value, ...) the answer to a form posting them.
     */
    protected static String webPage(String url, String... fields) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (fields.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) {
                form.add(fields[i], fields[i + 1]);
            }
            request.post(form.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Taps the share sheet's action with this name (its icon takes the tap). */
    protected static void action(Dialog sheet, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View title = withText(sheet.getWindow().getDecorView(), name);
        assertNotNull(name, title);
        ((View) title.getParent()).findViewById(R.id.icon_share_cus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
