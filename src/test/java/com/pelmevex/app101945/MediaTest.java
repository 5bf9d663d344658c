/*
 * Drives the live-ended pages, two content links resolved by UrlRouter, and the paid video page
 * through Robolectric against the server inherited from ServerTest. It checks both what the views
 * show and what the server's media store records. Tests that act as a user call signIn first; the
 * others run signed out and expect the click to open LoginActivity instead. Views filled from a
 * server reply are checked through waitUntil, because replies arrive off the main thread. Purely
 * local effects, such as started intents or shown dialogs, only need the main looper idled.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.live.LiveFinishActivity;
import com.pelmevex.app101945.activity.live.LiveLookFinishActivity;
import com.pelmevex.app101945.activity.pangolin.NovelReadRecordActivity;
import com.pelmevex.app101945.activity.pangolin.PangolinFullVideoActivity;
import com.pelmevex.app101945.fragment.video.PayContentVideoDetailActivity;
import com.qianfanyun.base.wedgit.LoadingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fallback.UrlRouter;

/** Live-ended pages, the content links and the paid video's page, on the stand-in server. */
public class MediaTest extends ServerTest {

    /**
     * Extras for a viewer's live-ended page: the looknum of "8" reappears as the watched count,
     * and uid 2 is the streamer whose follow the tests look up in the store.
     */
    private static Intent lookFinish() {
        return new Intent(RuntimeEnvironment.getApplication(), LiveLookFinishActivity.class)
                .putExtra("username", "小林").putExtra("avatar", "").putExtra("looknum", "8")
                .putExtra("isfollow", 0).putExtra("uid", 2);
    }

    /**
     * Depth-first search that checks root itself before its children, in child order, and returns
     * the first view of the given type. It returns null when nothing matches, so a caller that
     * dereferences the result depends on such a view being present.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // Only ViewGroups have children to descend into, and the first match found in any subtree
        // ends the whole search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theStreamersSummaryShowsTheLiveItEnded() {
        // The intent is built by hand rather than by a router, so the extras are exactly what the
        // page reads: duration, gift, num and an empty avatar.
        LiveFinishActivity page = Robolectric.buildActivity(LiveFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveFinishActivity.class)
                        .putExtra("avatar", "").putExtra("duration", "01:02:03").putExtra("gift", "5").putExtra("num", "12")).setup().get();
        // The duration string is shown unchanged.
        assertEquals("01:02:03", ((TextView) page.findViewById(R.id.tv_duration_livefinish)).getText().toString());
        // The num extra of 12 is placed inside the count sentence rather than shown alone.
        assertEquals("这是您的第12次直播", ((TextView) page.findViewById(R.id.tv_count_livefinish)).getText().toString());
        // The back button ends the page in place and is not expected to start another screen.
        page.findViewById(R.id.btn_back_livefinish).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aViewerFollowsTheStreamerFromTheLiveEndedPage() throws Exception {
        // The returned user JSON supplies the user_id that is looked up in the store below.
        JSONObject me = signIn(1);
        LiveLookFinishActivity page = Robolectric.buildActivity(LiveLookFinishActivity.class, lookFinish()).setup().get();
        View follow = page.findViewById(R.id.btn_follow_livelookfinish);
        assertEquals("8人看过", ((TextView) page.findViewById(R.id.tv_num_livelookfinish)).getText().toString());
        follow.performClick();
        // Waiting for the button to hide gives the follow request time to reach the server, so the
        // store check comes after the server has handled it.
        assertTrue(waitUntil(() -> follow.getVisibility() == View.GONE));
        assertTrue(server.store.media.follows(me.getIntValue("user_id"), 2));
    }

    @Test
    public void followingWhenSignedOutOpensSignIn() {
        // No signIn here, so the follow tap is expected to be routed to sign-in.
        LiveLookFinishActivity page = Robolectric.buildActivity(LiveLookFinishActivity.class, lookFinish()).setup().get();
        page.findViewById(R.id.btn_follow_livelookfinish).performClick();
        // Idling runs the work posted by the click before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // User 1 is the id the signed-in test follows with; its absence here shows that no follow
        // was stored.
        assertFalse(server.store.media.follows(1, 2));
    }

    @Test
    public void novelHistoryAndShortVideoLinksOpenTheirPagesWhichSayNothingIsThere() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The link is only turned into an intent; its target class is checked before the same
        // intent is used to build the page.
        Intent history = new UrlRouter().resolveIntent(app, "pelmevex://read_novels", null);
        assertEquals(NovelReadRecordActivity.class.getName(), history.getComponent().getClassName());
        NovelReadRecordActivity records = Robolectric.buildActivity(NovelReadRecordActivity.class, history).setup().get();
        // The records arrive off the main thread.
        assertTrue(waitUntil(() -> NovelReadRecordActivity.getLoadingView(records).isShowEmpty()));

        // A second link goes through the same resolve-then-build path, this time to the
        // full-screen video page.
        Intent video = new UrlRouter().resolveIntent(app, "pelmevex://mini_video", null);
        assertEquals(PangolinFullVideoActivity.class.getName(), video.getComponent().getClassName());
        // Built as a plain Activity, since only its window's text is inspected.
        Activity full = Robolectric.buildActivity(PangolinFullVideoActivity.class, video).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // withText searches the whole decor view, so the message may sit in any child of the
        // window.
        assertTrue(PhotoEditTest.withText(full.getWindow().getDecorView(), "Video content is not available") != null);
    }

    @Test
    public void aPaidVideosPageIsPraisedAndCommentedFromItsLink() throws Exception {
        // The like and the comment below are stored under user 1.
        signIn(1);
        // A plain resumed activity serves as the context that the router starts the page from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For this link resolveIntent returns null and starts the page from host itself instead,
        // so the intent is then taken from host's shadow.
        assertNull(new UrlRouter().resolveIntent(host, "pelmevex://videoDetail?videoId=1", null));
        PayContentVideoDetailActivity page = Robolectric.buildActivity(PayContentVideoDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The title comes from the server's reply and is awaited; the comment count is read at
        // once after that and is expected to be 1.
        assertTrue(waitUntil(() -> "本地风光（付费）".contentEquals(page.titleView.getText())));
        assertEquals("1", page.commentNumView.getText().toString());

        page.praiseButton.performClick();
        // Praising raises the shown count to 1, and the store's likes array for video 1 gains user
        // 1.
        assertTrue(waitUntil(() -> "1".contentEquals(page.praiseNumView.getText())));
        assertTrue(server.store.media.video(1).getJSONArray("likes").contains(1));

        // Tapping the comment bar creates commentView and its dialog, and idling lets the dialog
        // show before its window is searched.
        page.commentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog composer = page.commentView.getDialog();
        // find takes the first EditText and the first Button in the dialog, so the composer is
        // expected to hold one of each, the Button being send.
        find(composer.getWindow().getDecorView(), EditText.class).setText("想看完整版");
        find(composer.getWindow().getDecorView(), Button.class).performClick();
        // The count moves from 1 to 2 once the reply is posted, and the store's first reply
        // carries the typed text.
        assertTrue(waitUntil(() -> "2".contentEquals(page.commentNumView.getText())));
        assertEquals("想看完整版", server.store.media.video(1).getJSONArray("replies").getJSONObject(0).getString("content"));
    }

    @Test
    public void commentingOnAPaidVideoWhenSignedOutOpensSignIn() throws Exception {
        // Built directly with videoId "1" and with no user signed in.
        PayContentVideoDetailActivity page = Robolectric.buildActivity(PayContentVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayContentVideoDetailActivity.class)
                        .putExtra("videoId", "1")).setup().get();
        assertTrue(waitUntil(() -> "本地风光（付费）".contentEquals(page.titleView.getText())));
        page.commentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // commentView stays null: no composer is created for a signed-out user, and LoginActivity
        // is started instead.
        assertNull(page.commentView);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoThatCannotBeLoadedShowsTheFailureAtOnceAndItsPageLeavesTheBus() throws Exception {
        // Video 99 is one the server does not hold, so the load fails; the controller is kept so
        // the page can be destroyed later.
        ActivityController<PayContentVideoDetailActivity> controller = Robolectric.buildActivity(PayContentVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayContentVideoDetailActivity.class)
                        .putExtra("videoId", "99")).setup();
        // The LoadingView is found by type, since the test holds no field for it.
        LoadingView loading = find(controller.get().getWindow().getDecorView(), LoadingView.class);
        assertTrue(waitUntil(loading::isShowingFailed));
        // While alive the page is registered on the application bus.
        assertTrue(MyApplication.getBus().isRegistered(controller.get()));
        // Destroying through the controller runs onDestroy, after which the same instance, still
        // returned by get, must no longer be registered.
        controller.destroy();
        assertFalse(MyApplication.getBus().isRegistered(controller.get()));
    }
}
