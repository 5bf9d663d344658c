/*
 * Robolectric tests of user pages opened from deep links against the test server. They cover
 * following, greeting, a gift, share-sheet actions, a remark, albums, a privacy-protected page, a
 * paged works list and a notice list. Most tests sign a user in, open a screen, and assert
 * waitUntil on text that appears only after server replies. They then read the server's store
 * directly to confirm the change. otherUsersPage is the shared start for tests that act on user
 * 2's page as user 1. tap idles the main looper after every click so that the next click is
 * accepted.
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelmevex.app101945.activity.My.AnonymousPersonHomeActivity;
import com.pelmevex.app101945.activity.My.PersonArticleActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.My.SetBakNameActivity;
import com.pelmevex.app101945.activity.My.myforums.ForumMessageActivity;
import com.pelmevex.app101945.activity.ReportActivity;
import com.pelmevex.app101945.fragment.person.AlbumFragment;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftManager;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Users' pages opened from their links, on the stand-in server. */
public class ProfileTest extends ServerTest {


    /** Taps the view and lets the main looper run (ButterKnife takes no second tap before that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followingFromAnotherUsersPageShowsOnBothPages() throws Exception {
        // User 1 views user 2's page. The second number in the expected counter text goes from 0
        // to 1 after the follow and back to 0 after the unfollow.
        signIn(1);
        // MainTabActivity is built first so the test can later check which module tab it is on.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        PersonHomeActivity page = open(PersonHomeActivity.class, "pelmevex://profile?uid=2");
        assertTrue(waitUntil(() -> text(page, "关注 0  粉丝 0  获赞 8") != null));
        assertNotNull(text(page, "动态"));
        assertNotNull(text(page, "相册"));

        // Drains every activity start recorded so far. The null check after the follow then only
        // sees starts caused by the follow.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        text(page, "关注").performClick();
        assertTrue(waitUntil(() -> text(page, "已关注") != null));
        assertTrue(server.store.media.follows(1, 2));
        assertNotNull(text(page, "关注 0  粉丝 1  获赞 8"));
        // The page stays open; the main tabs behind it are on module 2's tab, and no screen was started.
        assertFalse(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(2, main.getCurrentModulePosition());

        // User 1's own page counts the new follow on its side: its first number is now 1.
        PersonHomeActivity mine = open(PersonHomeActivity.class, "pelmevex://profile?uid=1");
        assertTrue(waitUntil(() -> text(mine, "关注 1  粉丝 0  获赞 36") != null));

        // Tapping the followed label again undoes the follow, which restores both the counter text
        // and the store.
        text(page, "已关注").performClick();
        assertTrue(waitUntil(() -> text(page, "关注 0  粉丝 0  获赞 8") != null));
        assertFalse(server.store.media.follows(1, 2));
    }

    /**
     * Signs in as user 1 and opens user 2's page, and returns once user 2's name is shown.
     */
    private PersonHomeActivity otherUsersPage() throws Exception {
        signIn(1);
        PersonHomeActivity page = open(PersonHomeActivity.class, "pelmevex://profile?uid=2");
        assertTrue(waitUntil(() -> text(page, "小林") != null));
        return page;
    }

    @Test
    public void aGreetingAndAGiftAreSentFromAnotherUsersPage() throws Exception {
        PersonHomeActivity page = otherUsersPage();
        int greeted = server.store.dating.greetingsSince(1, 0);
        // Each action button is tapped after iv_active_company, and tap idles the looper between
        // the two clicks so the second click is taken.
        tap(page.findViewById(R.id.iv_active_company));
        tap(page.findViewById(R.id.iv_sayhi_company));
        // The greeting opens a PaiFriendRecommendDialog. Clicking the line with the given text
        // sends it, and a toast confirms the send.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaiFriendRecommendDialog));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你好，很高兴认识你").performClick();
        assertTrue(waitUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast())));
        // (Pages of earlier tests in this JVM are still on the event bus and may greet too.)
        assertTrue(server.store.dating.greetingsSince(1, 0) > greeted);

        tap(page.findViewById(R.id.iv_active_company));
        tap(page.findViewById(R.id.iv_gift_company));
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog gifts = null;
        // GiftDialog is looked up among the page's fragments, and the loop keeps the last one it
        // finds.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            gifts = fragment instanceof GiftDialog ? (GiftDialog) fragment : gifts;
        }
        View give = gifts.getDialog().findViewById(R.id.btn_give);
        // Waits until GiftManager reports a selected gift before clicking give.
        assertTrue(waitUntil(() -> GiftManager.getInstance().getSelectedGift() != null));
        give.performClick();
        // Success is read from user 1's wallet, whose gold must reach 490.
        assertTrue(waitUntil(() -> server.store.wallet.account(1).getLongValue("gold") == 490));
    }

    @Test
    public void theShareSheetReportsRemovesAFanAndBlacklists() throws Exception {
        // Users 1 and 2 first follow each other. Removing the fan then ends 2 following 1, and
        // blacklisting is expected to end 1 following 2.
        server.store.media.follow(1, 2, true);
        server.store.media.follow(2, 1, true);
        PersonHomeActivity page = otherUsersPage();

        tap(page.findViewById(R.id.rl_share));
        // action is given the latest dialog and an entry label. The report entry starts
        // ReportActivity with user 2 as belong_id.
        action(ShadowDialog.getLatestDialog(), "举报");
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("belong_id", 0));

        tap(page.findViewById(R.id.rl_share));
        action(ShadowDialog.getLatestDialog(), "移除粉丝");
        assertTrue(waitUntil(() -> !server.store.media.follows(2, 1)));

        tap(page.findViewById(R.id.rl_share));
        // Blacklisting asks for confirmation through a ConfirmDialog. After the confirm, the store
        // lists the blacklist and the follow from 1 to 2 is gone.
        action(ShadowDialog.getLatestDialog(), "拉黑");
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertTrue(waitUntil(() -> server.store.profile.blacklisted(1, 2)));
        assertFalse(server.store.media.follows(1, 2));
    }

    @Test
    public void aRemarkSetFromTheShareSheetShowsOnThePage() throws Exception {
        PersonHomeActivity page = otherUsersPage();
        tap(page.findViewById(R.id.rl_share));
        // The remark entry starts SetBakNameActivity. It is built here from the intent the page
        // recorded, and its field is prefilled with the current name.
        action(ShadowDialog.getLatestDialog(), "设置备注名");
        SetBakNameActivity remark = Robolectric.buildActivity(SetBakNameActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("小林", remark.nameEdit.getText().toString());
        remark.nameEdit.setText("摄影师小林");
        remark.findViewById(R.id.btn_save_bak_name).performClick();
        // The page shows the saved remark in full-width parentheses in tv_title_bakname. The store
        // keeps the same remark for users 1 and 2.
        assertTrue(waitUntil(() -> "（摄影师小林）".contentEquals(((TextView) page.findViewById(R.id.tv_title_bakname)).getText())));
        assertEquals("摄影师小林", server.store.profile.remark(1, 2));
    }

    @Test
    public void onesOwnPageOffersNoFollowOrReportAndShowsTheWholeAlbum() throws Exception {
        // With user 2 signed in, the link without a uid opens a page that shows user 2's own name.
        signIn(2);
        PersonHomeActivity page = open(PersonHomeActivity.class, "pelmevex://profile");
        assertTrue(waitUntil(() -> text(page, "小林") != null));
        // view_active_company is gone on one's own page.
        assertEquals(View.GONE, page.findViewById(R.id.view_active_company).getVisibility());
        text(page, "相册").performClick();
        assertTrue(waitUntil(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                // The owner is expected to see four album items. The fragment list is searched
                // again on each check, because the album fragment may not exist yet.
                if (fragment instanceof AlbumFragment && ((AlbumFragment) fragment).albumLayout.getChildCount() == 4) {
                    return true;
                }
            }
            return false;
        }));
        tap(page.findViewById(R.id.rl_share));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接"));
        // The owner's sheet has its copy entry but lacks the report entry used in the other-user
        // tests.
        assertEquals(null, withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报"));
    }

    @Test
    public void anAlbumForFansOnlyIsClosedToOthers() throws Exception {
        PersonHomeActivity page = otherUsersPage();
        text(page, "相册").performClick();
        // For user 1, the album tab of user 2 shows a closed-album notice instead of items.
        assertTrue(waitUntil(() -> text(page, "对方设置了相册仅粉丝可见") != null));
    }

    @Test
    public void aPrivacyProtectedPageShowsOnlyTheNameItWasOpenedWith() {
        // The page is filled from the link's query parameters. The test checks the username and a
        // fixed notice, and that sharing is hidden.
        AnonymousPersonHomeActivity page = open(AnonymousPersonHomeActivity.class,
                "pelmevex://privacyuser?username=lin&avatar=a.png&gender=2");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(text(page, "lin"));
        assertNotNull(text(page, "对方设置了隐私保护，\n您无法查看他的信息"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_share).getVisibility());
        tap(page.findViewById(R.id.rl_finish));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWorksListPagesThroughTheUsersWorks() throws Exception {
        PersonArticleActivity works = open(PersonArticleActivity.class, "pelmevex://contentWorks?uid=2");
        // Waits for both the title and an item, so the first page has loaded before its size is
        // read.
        assertTrue(waitUntil(() -> text(works, "小林的内容作品") != null && text(works, "本地风光（付费）") != null));
        RecyclerView list = works.findViewById(R.id.rv_article);
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last item and a little further is expected to load more pages until the
        // end text shows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.smoothScrollBy(0, 50);
        assertTrue(waitUntil(() -> text(works, "已经到底了") != null));

        // Pulled down, the list is the first page again, not the first page added to what it showed.
        SwipeRefreshLayout pull = works.findViewById(R.id.sw_article);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertTrue(waitUntil(() -> !pull.isRefreshing()));
        assertEquals(firstPage, list.getAdapter().getItemCount());
    }

    /** Nothing in the app opens the notices screens (an older version's); opened here as a screen would. */
    @Test
    public void theThreadNoticesListAndAreClearedUpToTheNewest() throws Exception {
        signIn(2);
        // Built directly without an intent, after signing in as user 2, whose notices the server
        // holds.
        ForumMessageActivity notices = Robolectric.buildActivity(ForumMessageActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(notices, "赞了你的帖子") != null && text(notices, "没有更多了") != null));
        assertNotNull(text(notices, "回复了你：拍得真好"));
        // The third text is expected to be absent, so this list shows only some kinds of stored
        // notice.
        assertEquals(null, text(notices, "评论了你的动态：好看"));

        // Clearing asks for confirmation, and the listed notices disappear only after the confirm.
        tap(notices.findViewById(R.id.rl_clear_msg));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertTrue(waitUntil(() -> text(notices, "赞了你的帖子") == null));
        // One message remains in the store, so clearing leaves the notices this list does not
        // show.
        assertEquals(1, server.store.profile.messages.size());
    }
}
