/*
 * Exercises the share sheets of a board and a thread, a thread's gift dialog and reward ranking,
 * and the pai reply box against the test server. openThread goes through the PostActivity deep
 * link. The test then builds the SystemPostActivity it forwards to and waits until that page has
 * loaded. Sheet actions are picked by their label with action() from ServerTest, and views inside
 * dialogs are found with PhotoEditTest.withText. Each test checks its outcome both on the screen
 * and in server.store.
 */
package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.Forum.PostActivity;
import com.pelmevex.app101945.activity.Forum.RankListActivity;
import com.pelmevex.app101945.activity.Forum.SystemPostActivity;
import com.pelmevex.app101945.activity.Forum.X5PostActivity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.wedgit.PaiReplyView;
import com.pelmevex.app101945.wedgit.dialog.RewardListDialog;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftManager;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;


/** The share sheets, the gift and reward list of a post and the pai reply box, on the stand-in server. */
public class WidgetTest extends ServerTest {


    /**
     * PostActivity only forwards to the thread page. The test waits for that intent and builds the
     * thread page from it, and a nonzero forumId shows the thread data has arrived.
     */
    private static SystemPostActivity openThread(int tid) throws Exception {
        PostActivity post = open(PostActivity.class, "pelmevex://thread?tid=" + tid);
        assertTrue(waitUntil(() -> shadowOf(post).peekNextStartedActivity() != null));
        SystemPostActivity thread = Robolectric.buildActivity(SystemPostActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> thread.forumId != 0));
        return thread;
    }

    private static Dialog shareSheet(SystemPostActivity thread) {
        thread.findViewById(R.id.icon_share).performClick();
        // Idling lets the click show the sheet dialog before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aBoardIsCollectedFromItsShareSheet() throws Exception {
        ForumPlateActivity board = open(ForumPlateActivity.class, "pelmevex://forumplate?fid=1");
        // The click is repeated on each poll, because taps before the board has loaded show no
        // sheet.
        assertTrue(waitUntil(() -> {
            board.findViewById(R.id.icon_share).performClick();
            return ShadowDialog.getLatestDialog() != null;
        }));
        action(ShadowDialog.getLatestDialog(), "收藏");
        // Collecting while signed out sends the user to the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        signIn(1);
        board.findViewById(R.id.icon_share).performClick();
        action(ShadowDialog.getLatestDialog(), "收藏");
        // isfavor turns 1 only after the server accepts, and the store confirms that user 1 now
        // follows board "1".
        assertTrue(waitUntil(() -> board.plateFragment.forumInfo.getIsfavor() == 1));
        assertTrue(server.store.post.follows(server.store.user(1), "1"));
    }

    @Test
    public void onlyTheAuthorDeletesAThreadFromItsShareSheet() throws Exception {
        signIn(1);
        // User 1 is not the author of thread 4, so the sheet has no delete action. User 2, below,
        // is the author.
        assertNull(withText(shareSheet(openThread(4)).getWindow().getDecorView(), "删除"));

        signIn(2);
        SystemPostActivity thread = openThread(4);
        action(shareSheet(thread), "删除");
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertTrue(waitUntil(thread::isFinishing));
        assertNull(server.store.forum.thread(4));
    }

    @Test
    public void theOlderThreadPageDeletesItsThreadFromItsMenu() throws Exception {
        signIn(2);
        // The thread id is passed as the string extra "tid".
        Intent intent = new Intent().putExtra("tid", "6");
        X5PostActivity thread = Robolectric.buildActivity(X5PostActivity.class, intent).setup().get();
        // The first tap, once the thread has loaded, shows the menu.
        assertTrue(waitUntil(() -> {
            thread.findViewById(R.id.post_share).performClick();
            return ShadowDialog.getLatestDialog() != null;
        }));
        action(ShadowDialog.getLatestDialog(), "删除");
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertTrue(waitUntil(thread::isFinishing));
        assertNull(server.store.forum.thread(6));
    }

    @Test
    public void aGiftIsSentToTheAuthorOfAThread() throws Exception {
        signIn(1);
        SystemPostActivity thread = openThread(2);
        // Delivering this result to the thread page opens the gift dialog, which is looked up
        // among its fragments below.
        thread.onActivityResult(564, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog gifts = null;
        for (Fragment fragment : thread.getSupportFragmentManager().getFragments()) {
            // Keeps the last GiftDialog among the fragments; gifts stays null if there is none.
            gifts = fragment instanceof GiftDialog ? (GiftDialog) fragment : gifts;
        }
        // The give button is pressed only once a gift is selected.
        assertTrue(waitUntil(() -> GiftManager.getInstance().getSelectedGift() != null));
        gifts.getDialog().findViewById(R.id.btn_give).performClick();
        assertTrue(waitUntil(() -> !server.store.post.gifts.isEmpty()));
        // User 1's gold drops to 490, and the gift goes to user 2, the thread's author.
        assertEquals(490, server.store.wallet.account(1).getLongValue("gold"));
        assertEquals(2, server.store.post.gifts.getJSONObject(0).getIntValue("to"));
    }

    private RewardListDialog rewardList(int tid) throws Exception {
        SystemPostActivity thread = openThread(tid);
        // The thread page's web view exposes this object to page script under the name
        // "QFNewPost". Calling it directly does what the page's script would.
        WapAppInterface bridge = (WapAppInterface) shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView())
                .getJavascriptInterface("QFNewPost");
        bridge.rewardTopList(1, "站长", "");
        shadowOf(Looper.getMainLooper()).idle();
        // The rank screen is built from the intent the bridge started. The second idle lets its
        // fragment transaction commit before the tag lookup.
        RankListActivity screen = Robolectric.buildActivity(RankListActivity.class, shadowOf(thread).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (RewardListDialog) screen.getSupportFragmentManager().findFragmentByTag("reward_list");
    }

    @Test
    public void aThreadsRewardRankingListsItsRewards() throws Exception {
        RewardListDialog rewards = rewardList(1);
        assertTrue(waitUntil(() -> withText(rewards.getView(), "打赏了2.00元") != null));
        assertNotNull(withText(rewards.getView(), "小林"));
        // With a reward present, the state layout does not show its empty view. Thread 3 has no
        // rewards and shows it.
        assertFalse(rewards.getStateLayout().isShowEmpty());

        RewardListDialog none = rewardList(3);
        assertTrue(waitUntil(() -> none.getStateLayout().isShowEmpty()));
    }

    @Test
    public void aPaiIsRepliedToFromTheReplyBox() throws Exception {
        signIn(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoFlowPaiEntity pai = new InfoFlowPaiEntity();
        pai.setId(7);
        pai.setReplies(new ArrayList<>());
        // An empty ConcatAdapter stands in as the list the reply box updates.
        RecyclerView.Adapter<?> list = new ConcatAdapter();
        PaiReplyView reply = new PaiReplyView();
        reply.show2(host.getSupportFragmentManager(), pai, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) reply.getDialog().findViewById(R.id.et_input)).setText("拍得真好");
        reply.getDialog().findViewById(R.id.btn_send).performClick();
        // Once the server answers, the entity's reply count becomes 1 and the reply is added to
        // its list.
        assertTrue(waitUntil(() -> pai.getReply_num() == 1));
        assertEquals("拍得真好", pai.getReplies().get(0).getContent());
        // The reply is also stored on the server under replies(2, 7), with the same content.
        assertEquals("拍得真好", server.store.media.replies(2, 7).getJSONObject(0).getString("content"));
    }
}
