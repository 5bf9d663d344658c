/*
 * Exercises the live screens against the server's media store: viewers open a room through
 * UrlJumper's live link into LookLiveActivity, and streamers use StartLiveActivity. Each test
 * seeds server.store.media (lives, replays, bullets, gifts, follows), builds a screen, acts
 * through its view binding, then checks the views and the store together. Timed behavior is
 * awaited with waitUntil or driven by advancing the main looper's clock.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.live.LiveFinishActivity;
import com.pelmevex.app101945.activity.live.LiveLookFinishActivity;
import com.pelmevex.app101945.activity.live.LookLiveActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.activity.live.StartLiveActivity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.Test;

import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The live pages on the stand-in server: the streamer going live and ending it, a live left from before; a viewer watching a live (comments, gifts, follow) and a replay. */
public class LiveTest extends ServerTest {

    private static Custom2btnDialog dialog() throws Exception {
        // Waits until the newest dialog is a showing Custom2btnDialog; an older dialog of another
        // type does not satisfy the wait.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (Custom2btnDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens live room vid as its link does. */
    private LookLiveActivity watch(String vid) {
        // Going through the link uses the intent the app builds; the activity is then built from
        // it, since Robolectric records started activities without launching them.
        UrlJumper.jumpUrl(RuntimeEnvironment.getApplication(), "pelmevex://live?vid=" + vid, false);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks that the link's intent resolves to LookLiveActivity before building it.
        assertEquals(LookLiveActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return Robolectric.buildActivity(LookLiveActivity.class, link).setup().get();
    }

    /**
     * Builds a bullet or gift record. play_time counts milliseconds, so 500 is half a second.
     * Callers add content or gift fields with fluentPut.
     */
    private static JSONObject message(String id, long playTime, int uid) {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("play_time", playTime);
        message.put("user_id", uid);
        return message;
    }

    @Test
    public void aViewerWatchesALiveCommentsFollowsAndSeesAGift() throws Exception {
        // Live for a minute, with the streamer's greeting at 0.5 s.
        JSONObject live = server.store.media.openLive(2, 0);
        // The live's start is set one minute before now.
        live.put("start", System.currentTimeMillis() - 60000);
        live.getJSONArray("bullets").add(message("s1", 500, 2).fluentPut("content", "欢迎来到直播间"));
        JSONObject me = signIn(1);
        LookLiveActivity page = watch("2");
        RecyclerView chat = page.getBinding().rvChatLooklive;
        // Only the greeting is in the chat at first, so the count is 1.
        assertTrue(waitUntil(() -> chat.getAdapter().getItemCount() == 1));
        assertEquals("小林", page.getBinding().tvNameLooklive.getText().toString());
        assertEquals("1人看过", page.getBinding().tvLookLooklive.getText().toString());

        page.getBinding().etBulletLooklive.setText("主播好");
        page.getBinding().btnSendLooklive.performClick();
        assertTrue(waitUntil(() -> chat.getAdapter().getItemCount() == 2));
        // The sent comment is stored as the live's second bullet, after the greeting.
        assertEquals("主播好", live.getJSONArray("bullets").getJSONObject(1).getString("content"));

        page.getBinding().btnFollowLooklive.performClick();
        assertTrue(waitUntil(() -> page.getBinding().btnFollowLooklive.getVisibility() == View.GONE));
        // Following hides the follow button and records the signed-in user's follow of streamer 2
        // in the store.
        assertTrue(server.store.media.follows(me.getIntValue("user_id"), 2));

        // Another viewer's gift comes with the next round (10 s later).
        live.getJSONArray("gifts").add(message("g1", 600000, 2).fluentPut("send_hint", "送出 鲜花").fluentPut("num", "3").fluentPut("cover", ""));
        // Advancing the looper ten seconds brings the next round, which delivers the new gift: a
        // third chat line, and its sender in the gift-user list.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertTrue(waitUntil(() -> chat.getAdapter().getItemCount() == 3));
        assertEquals(1, page.getGiftUserAdapter().getItemCount());
        // The gift line joins user 2's name, the send hint and × with num.
        assertEquals("小林：送出 鲜花 ×3", ((TextView) chat.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }

    @Test
    public void aReplayShowsItsCommentsAtTheirTimeAndAnEndedRoomOpensTheEndedPage() throws Exception {
        JSONObject replay = server.store.media.openLive(2, 0);
        // Moving the opened room from lives to replays makes room 2 a replay.
        server.store.media.lives.remove(2);
        server.store.media.replays.put(2, replay);
        // 25 bullets 0.4 s apart: i = 1 gives 1400 ms, i = 25 gives 11000 ms.
        for (int i = 1; i <= 25; i++) {
            replay.getJSONArray("bullets").add(message(String.valueOf(i), 1000 + i * 400L, 1).fluentPut("content", "第" + i + "条"));
        }
        LookLiveActivity page = watch("2");
        RecyclerView chat = page.getBinding().rvChatLooklive;
        // The screen sets live type 2 for this replay; the bottom bar is hidden and the chat
        // starts empty.
        assertTrue(waitUntil(() -> page.getLiveType() == 2));
        assertEquals(View.GONE, page.getBinding().llBottomLooklive.getVisibility());
        assertEquals(0, chat.getAdapter().getItemCount());
        // The first 20 come in one answer and show a second at a time; the rest are asked as the clock nears the 20th.
        assertTrue(waitUntil(() -> chat.getAdapter().getItemCount() > 0));
        assertTrue(chat.getAdapter().getItemCount() < 20);
        assertTrue(waitUntil(() -> chat.getAdapter().getItemCount() == 25));

        // With neither a live nor a replay left for room 2, the screen finishes and starts
        // LiveLookFinishActivity with the streamer's name.
        server.store.media.replays.clear();
        LookLiveActivity ended = watch("2");
        assertTrue(waitUntil(ended::isFinishing));
        Intent finished = shadowOf(ended).getNextStartedActivity();
        assertEquals(LiveLookFinishActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("小林", finished.getStringExtra("username"));
    }

    @Test
    public void aStreamerGoesLiveAndEndsIt() throws Exception {
        JSONObject me = signIn(1);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        View start = page.getBinding().startPanel.startButton;
        // The start button becomes enabled only when the screen is ready; clicking earlier is not
        // tested.
        assertTrue(waitUntil(start::isEnabled));
        start.performClick();
        assertTrue(waitUntil(() -> page.getBinding().liveInfo.getRoot().getVisibility() == View.VISIBLE));
        // Going live creates the signed-in user's entry in the store's lives.
        assertTrue(server.store.media.lives.containsKey(me.getIntValue("user_id")));
        assertEquals(View.GONE, page.getBinding().startPanel.getRoot().getVisibility());
        // Waits for the duration counter, shown as hours, minutes and seconds, to reach two
        // seconds.
        assertTrue(waitUntil(() -> "00:00:02".contentEquals(page.getBinding().liveInfo.tvDuration.getText())));

        page.getBinding().tvClose.performClick();
        // Closing asks for confirmation; OK ends the live, removes it from the store and starts
        // the summary, with viewer count and gift count sent as strings.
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
        server.store.media.openLive(me.getIntValue("user_id"), 0);
        StartLiveActivity declined = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        // A live still open for the user makes StartLiveActivity ask on creation; Cancel finishes
        // the screen at once and leaves the live open.
        dialog().getCancelButton().performClick();
        assertTrue(declined.isFinishing());
        assertTrue(server.store.media.lives.containsKey(me.getIntValue("user_id")));

        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        // OK ends the old live; the screen stays open with its start button enabled.
        dialog().getOkButton().performClick();
        assertTrue(waitUntil(() -> !server.store.media.lives.containsKey(me.getIntValue("user_id"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue(page.getBinding().startPanel.startButton.isEnabled());
    }
}
