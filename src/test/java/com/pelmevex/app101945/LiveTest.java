package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.live.LiveFinishActivity;
import com.pelmevex.app101945.activity.live.StartLiveActivity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The streamer's page on the stand-in server: going live and ending it, a live left from before. */
public class LiveTest extends ServerTest {

    private static Custom2btnDialog dialog() throws Exception {
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (Custom2btnDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aStreamerGoesLiveAndEndsIt() throws Exception {
        JSONObject me = signIn(1);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        View start = page.getBinding().startPanel.startButton;
        assertTrue(waitUntil(start::isEnabled));
        start.performClick();
        assertTrue(waitUntil(() -> page.getBinding().liveInfo.getRoot().getVisibility() == View.VISIBLE));
        assertTrue(server.store.media.lives.containsKey(me.getIntValue("user_id")));
        assertEquals(View.GONE, page.getBinding().startPanel.getRoot().getVisibility());
        assertTrue(waitUntil(() -> "00:00:02".contentEquals(page.getBinding().liveInfo.tvDuration.getText())));

        page.getBinding().tvClose.performClick();
        dialog().getOkButton().performClick();
        assertTrue(waitUntil(page::isFinishing));
        assertFalse(server.store.media.lives.containsKey(me.getIntValue("user_id")));
        Intent summary = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("1", summary.getStringExtra("num"));
        assertEquals("0", summary.getStringExtra("gift"));
    }

    @Test
    public void aLiveLeftFromBeforeIsEndedOnConfirmAndDecliningLeavesThePage() throws Exception {
        JSONObject me = signIn(1);
        server.store.media.lives.put(me.getIntValue("user_id"), new JSONObject());
        StartLiveActivity declined = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        dialog().getCancelButton().performClick();
        assertTrue(declined.isFinishing());
        assertTrue(server.store.media.lives.containsKey(me.getIntValue("user_id")));

        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        dialog().getOkButton().performClick();
        assertTrue(waitUntil(() -> !server.store.media.lives.containsKey(me.getIntValue("user_id"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue(page.getBinding().startPanel.startButton.isEnabled());
    }
}
