/*
 * Checks how a refused server reply reaches the user, through a real ForumApi call against a
 * freshly started BackendServer and through direct calls to NetErrorHandler.handleRet. The looper
 * runs in PAUSED mode, so main-thread work such as callbacks and toasts runs only when the test
 * idles the main looper. The server is started before each test and stopped after it.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelmevex.app101945.base.retrofit.NetErrorHandler;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import api.ForumApi;
import callback.HttpCallback;
import http.HttpClient;
import stub.host.StartProgram;
import stub.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetErrorTest {

    /**
     * A new server for each test, set in startServer and stopped in stopServer.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The server listens on the port that StartProgram.hostPort gives for the application,
        // which is where HttpClient's calls go.
        server = BackendServer.start(StartProgram.hostPort(RuntimeEnvironment.getApplication()));
        // An activity is set up and resumed before any call, so the app has a foreground screen
        // while the reply is handled.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRefusedCallIsShownToTheUserAndReachesOnlyOnOtherRet() throws Exception {
        // seen[0] counts onSuc calls; seen[1] holds the ret passed to onOtherRet, where 0 means it
        // has not been called yet.
        final int[] seen = {0, 0};
        // Plate id "999" is one the server refuses, and it replies with ret 1.
        HttpClient.getInstance().create(ForumApi.class).getForumPlate(1, 0, "999", 0, 0, null)
                .enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        seen[0]++;
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        seen[1] = ret;
                    }
                });
        // Polls for at most 10 seconds: each pass runs 50 ms of main-looper time so the callback
        // posted from the network thread can run, then sleeps 20 ms to let that thread progress.
        long end = System.currentTimeMillis() + 10000;
        while (seen[1] == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // onSuc never ran and onOtherRet received ret 1.
        assertEquals(0, seen[0]);
        assertEquals(1, seen[1]);
        // The toast is posted separately from the callback, so the looper is idled again before
        // the server's message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("版块不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void silentPathsAndCodesShowNothing() {
        // A ret of 1 on the reply-thread path and a ret of 404 on the plate path both stay silent.
        NetErrorHandler.handleRet(1, "回复失败", "http://127.0.0.1/forum/reply-thread");
        NetErrorHandler.handleRet(404, "not found", "http://127.0.0.1/forum/forum-plate");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        // The same plate path with ret 1 does show its message, so whether a toast appears depends
        // on the pair of path and code.
        NetErrorHandler.handleRet(1, "出错了", "http://127.0.0.1/forum/forum-plate");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("出错了"));
    }
}
