/*
 * Checks the short-video tab against the test backend. openPager reaches the tab through the main
 * tab bar and waits until the pager's list holds three posts, and row scrolls to one post and
 * returns its view. The tests tap like, follow and reply on those rows, then use waitUntil until
 * the server's store records the action and the row shows it. openPager sets the pager and list
 * fields, so it must run before row.
 */
package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.fragment.ShortVideoFragment;
import com.pelmevex.app101945.fragment.pai.adapter.NewDetailVideoAdapter;
import com.qianfanyun.base.wedgit.playvideo.PlayerControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stub.server.BackendServer;

/** The short-video tab: the pager's posts, like (pai post and thread), follow and comment, on the stand-in server. */
public class ShortVideoTest extends ServerTest {

    private Fragment pager;
    private RecyclerView list;

    /** Opens the main tabs and taps the short-video tab, as a user would; waits for its posts. */
    private void openPager() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        for (int i = 0; i < main.tabBar.getChildCount(); i++) {
            // The tab is found by its label; contentEquals compares the label with the
            // CharSequence that getText returns.
            if ("小视频".contentEquals(((TextView) main.tabBar.getChildAt(i)).getText())) {
                main.tabBar.getChildAt(i).performClick();
            }
        }
        // Lets the tab change finish before the page is read from tabFragments.
        shadowOf(Looper.getMainLooper()).idle();
        pager = main.tabFragments.get(main.currentTab);
        assertTrue(pager instanceof ShortVideoFragment);
        list = pager.requireView().findViewById(R.id.recyclerView);
        // Three entries must arrive from the server and the first row must be laid out, since the
        // first row's checks rely on it.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null));
    }

    private View row(int position) throws Exception {
        // A holder exists only for rows that have been laid out, so the list is scrolled first and
        // the wait covers the next layout pass; the lookup after it is then non-null.
        list.scrollToPosition(position);
        assertTrue(waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aViewerLikesAPaiVideo() throws Exception {
        // Signing in before the tab opens means the posts load for this user and the like is sent
        // as them.
        JSONObject me = signIn(1);
        openPager();
        View row = row(0);
        assertEquals("夜市的烤串 #本地美食#", text(row, R.id.tv_content));
        assertEquals("video/11.mp4", PlayerControl.INSTANCE.getUrl());
        assertEquals("1", text(row, R.id.tv_like_num));
        row.findViewById(R.id.imv_like).performClick();
        assertTrue(waitUntil(() -> server.store.media.likes("pai", 11).contains(me.getIntValue("user_id"))));
        // The count must go from 1 to 2 and the like button must be enabled again, so the server's
        // answer has been handled.
        assertTrue(waitUntil(() -> "2".equals(text(row, R.id.tv_like_num)) && row.findViewById(R.id.imv_like).isEnabled()));
    }

    @Test
    public void aLikeOfAThreadVideoGoesToTheThreadAndARefusedOneIsTakenBack() throws Exception {
        JSONObject me = signIn(1);
        openPager();
        View row = row(2);
        // Before this like, the count field shows "点赞" rather than a number.
        assertEquals("点赞", text(row, R.id.tv_like_num));
        row.findViewById(R.id.imv_like).performClick();
        assertTrue(waitUntil(() -> server.store.media.likes("thread", 21).contains(me.getIntValue("user_id"))));
        assertTrue(waitUntil(() -> row.findViewById(R.id.imv_like).isEnabled()));
        assertEquals("1", text(row, R.id.tv_like_num));

        // The server refuses the next like (taking it back): the row shows the like again.
        NewDetailVideoAdapter adapter = (NewDetailVideoAdapter) list.getAdapter();
        AtomicBoolean refused = new AtomicBoolean();
        // From here every forum/thumbs-up call fails with code 1 and marks that it was reached, so
        // the wait can tell that the refusal came back.
        server.route("forum/thumbs-up", request -> {
            refused.set(true);
            throw new BackendServer.ApiError(1, "操作太频繁");
        });
        // Waits past the 500 ms in which FastClickUtils drops a repeated tap, so this second tap
        // is not ignored.
        Thread.sleep(600);
        row.findViewById(R.id.imv_like).performClick();
        assertTrue(waitUntil(() -> refused.get() && row.findViewById(R.id.imv_like).isEnabled()));
        // After the refusal, the row, the adapter's entity and the server all still hold the first
        // like.
        assertEquals("1", text(row, R.id.tv_like_num));
        assertEquals(1, adapter.getEntityAt(2).getIs_liked());
        assertTrue(server.store.media.likes("thread", 21).contains(me.getIntValue("user_id")));
    }

    @Test
    public void aViewerFollowsTheAuthorOnEveryPostOfTheirs() throws Exception {
        JSONObject me = signIn(1);
        openPager();
        View row = row(0);
        TextView follow = row.findViewById(R.id.btn_follow);
        // Row 0's author is user 2. Following them there must also mark entity 2's author as
        // followed, while entity 1 stays unfollowed.
        follow.performClick();
        assertTrue(waitUntil(() -> "已关注".contentEquals(follow.getText())));
        assertTrue(server.store.media.follows(me.getIntValue("user_id"), 2));
        NewDetailVideoAdapter adapter = (NewDetailVideoAdapter) list.getAdapter();
        assertEquals(1, adapter.getEntityAt(2).getAuthor().getIs_followed());
        assertEquals(0, adapter.getEntityAt(1).getAuthor().getIs_followed());
    }

    @Test
    public void aViewerCommentsFromThePostsCommentList() throws Exception {
        signIn(1);
        openPager();
        View row = row(0);
        row.findViewById(R.id.imv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment list and the composer are dialog fragments, found by their tags in the
        // pager's child fragment manager; idling after each tap lets them show.
        DialogFragment comments = (DialogFragment) pager.getChildFragmentManager().findFragmentByTag("VideoCommentListView");
        View sheet = comments.getDialog().getWindow().getDecorView();
        withText(sheet, "说点什么...").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog composer = ((DialogFragment) pager.getChildFragmentManager().findFragmentByTag("VideoCommentView")).getDialog();
        // MediaTest.find picks the composer's text field and its send button.
        MediaTest.find(composer.getWindow().getDecorView(), EditText.class).setText("看饿了");
        MediaTest.find(composer.getWindow().getDecorView(), Button.class).performClick();
        // The row's reply count turns to 1 once the server takes the reply, and the server's first
        // stored reply carries the typed text.
        assertTrue(waitUntil(() -> "1".equals(text(row, R.id.tv_reply_num))));
        assertEquals("看饿了", server.store.media.replies(0, 11).getJSONObject(0).getString("content"));
        // The comment sheet, which is still open, then shows the new comment with a prefix before
        // its text and updates its count line.
        assertTrue(waitUntil(() -> withText(sheet, "站长：看饿了") != null));
        assertTrue(withText(sheet, "1条评论") != null);
    }

    @Test
    public void likingWhenSignedOutOpensSignIn() throws Exception {
        // There is no signIn here, and ServerTest cleared the user, so the like starts
        // LoginActivity. The started intent is read from the application's record.
        openPager();
        row(0).findViewById(R.id.imv_like).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The post keeps its one earlier like, because no like was stored.
        assertTrue(server.store.media.likes("pai", 11).size() == 1);
    }
}
