/*
 * Covers the forum. Each test starts as a new user who accepts the privacy dialog on StartActivity
 * and lands on MainTabActivity with ForumPlateFragment showing and its first sub-tab loaded. Tests
 * then drive the list tabs, thread pages opened by thread links (PostActivity dispatching to
 * SystemPostActivity, whose web view holds the thread's HTML and JavaScript bridges), publish
 * forms, the all-boards lists and user pages, and check both the screens and server.store. app,
 * main and board are set before each test, waitForAll pages a tab to its end, and FirstPages
 * records cursors from the event bus.
 */
package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import publishevent.PublishSuccessEvent;
import com.pelmevex.app101945.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app101945.activity.Forum.ForumCustomActivity;
import com.pelmevex.app101945.fragment.forum.ForumCustomFragment;
import com.pelmevex.app101945.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app101945.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app101945.newforum.activity.SetCoverActivity;
import com.pelmevex.app101945.newforum.entity.CoverStyle;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import android.net.Uri;
import android.widget.ImageView;
import java.io.File;
import photopicker.PhotoPickerActivity;
import account.AccountManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.Forum.ForumPublishActivity;
import com.pelmevex.app101945.activity.Forum.SelectTypeActivity;
import com.pelmevex.app101945.activity.Forum.SingleSelectActivity;
import java.util.ArrayList;
import java.util.List;
import event.RefreshDoneEvent;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.js.WebAppInterface;
import com.qianfanyun.skinlibrary.ConfigProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.activity.Forum.PostActivity;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.Forum.Forum_AllActivity;
import com.pelmevex.app101945.fragment.home.HomeAllForumFragment;
import com.pelmevex.app101945.activity.My.PersonArticleActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.fragment.person.BlendFragment;
import androidx.fragment.app.Fragment;
import com.pelmevex.app101945.activity.Forum.SystemPostActivity;
import com.pelmevex.app101945.activity.StartActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.fragment.forum.ForumPlateFragment;
import com.pelmevex.app101945.fragment.forum.ForumPlateTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.server.ForumState;

import config.AppConstants;
import config.YoungModeState;

/** The board tab of the main tabs, its threads and what a new user does with them. */
public class ForumTest extends ServerTest {

    /**
     * The Robolectric application that records the activities the tests start.
     */
    private Application app;
    /**
     * Built from the intent that StartActivity starts after consent.
     */
    private MainTabActivity main;
    /**
     * The current tab's fragment, which the cast requires to be the board.
     */
    private ForumPlateFragment board;

    @Before
    public void newUserOnTheBoardTab() throws Exception {
        // Both flags are static, so they are reset before StartActivity is built for every test.
        // Without that, a value left by an earlier test could change what the start screen and
        // main tabs show.
        AppConstants.privacyAgreed = false;
        YoungModeState.useBaseFunctionMode = false;
        app = RuntimeEnvironment.getApplication();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Accepting the privacy dialog is what starts the next activity, read from the application
        // two lines below.
        start.privacyDialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // The cast throws a ClassCastException unless the board is the tab showing first.
        board = (ForumPlateFragment) main.tabFragments.get(main.currentTab);
        // A page above 1 means the first sub-tab has finished its first load.
        assertTrue(waitUntil(() -> board.pagerAdapter != null && tab(0) != null && tab(0).page > 1));
    }

    private ForumPlateTabFragment tab(int position) {
        // Entries of pages stay null until the pager creates them, so tab can return null; callers
        // poll for that.
        return (ForumPlateTabFragment) board.pagerAdapter.pages[position];
    }

    /** Waits until the tab has listed all its threads: near the end of the list the next page loads by itself. */
    private void waitForAll(ForumPlateTabFragment tab) throws InterruptedException {
        assertTrue(waitUntil(() -> {
            // In footer state 1104, the helper scrolls to the last item and calls the loader's
            // onScrolled with dy 1 itself, standing in for the scroll that makes the next page
            // load.
            if (tab.delegateAdapter.getFooterState() == 1104) {
                tab.recyclerView.scrollToPosition(tab.delegateAdapter.getItemCount() - 1);
                tab.moreLoader.onScrolled(tab.recyclerView, 0, 1);
            }
            // Done only once at least one page has loaded and the footer reads 1105. Until then,
            // each poll may trigger another page.
            return tab.page > 1 && tab.delegateAdapter.getFooterState() == 1105;
        }));
    }

    @Test
    public void boardTabListsTheLatestThreadsPageByPage() throws Exception {
        ForumPlateTabFragment latest = tab(0);
        waitForAll(latest);
        // Twelve threads, ten a page, newest first: two pages end with the oldest thread, and the
        // third is empty.
        assertEquals("1", latest.cursors);
        // page is the next page to request. Three loads of 10, 2 and 0 threads leave it at 4.
        assertEquals(4, latest.page);

        // Each thread is a row of the module table; a row's tap opens its thread.
        latest.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View title = withText(latest.recyclerView, "新开的面馆怎么样");
        assertNotNull(title);
        View row = title;
        // Climbs from the title text to the first ancestor with a click listener, which is the row
        // itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // nextScreen reports the short class name, relative to the app's package, of the next
        // started screen.
        assertEquals(".activity.Forum.PostActivity", nextScreen());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void boardPageListsItsThreadsRightUnderTheTabsUnderItsPublishButton() throws Exception {
        // In the main tabs and as a screen, the latest threads start right under the tab strip.
        ForumPlateFragment[] plates = {board,
                open(com.pelmevex.app101945.activity.Forum.ForumPlateActivity.class, "pelmevex://forumplate?fid=1").plateFragment};
        // The second board page is opened by its link and must load its first tab before positions
        // are compared.
        assertTrue(waitUntil(() -> plates[1].pagerAdapter != null && plates[1].pagerAdapter.pages[0] != null
                && ((ForumPlateTabFragment) plates[1].pagerAdapter.pages[0]).page > 1));
        for (ForumPlateFragment plate : plates) {
            shadowOf(Looper.getMainLooper()).idle();
            View strip = plate.getView().findViewById(R.id.tabLayout);
            View row = ((ForumPlateTabFragment) plate.pagerAdapter.pages[0]).recyclerView.getChildAt(0);
            int[] stripAt = new int[2], rowAt = new int[2];
            strip.getLocationInWindow(stripAt);
            row.getLocationInWindow(rowAt);
            // The first row's top in the window has to equal the strip's bottom: any gap or
            // overlap fails, on both pages.
            assertEquals(stripAt[1] + strip.getHeight(), rowAt[1]);
        }
        // The board page's publish button floats over its threads with its art, and asks for sign-in.
        com.google.android.material.floatingactionbutton.FloatingActionButton publish = plates[1].getView().findViewById(R.id.iv_publish);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(publish.getGlobalVisibleRect(seen) && seen.width() > 0);
        assertNotNull(publish.getDrawable());
        // The screen is 1280 px tall at these qualifiers, so a bottom edge past 1000 px puts the
        // button in the lower part of the page, over the threads.
        assertTrue(seen.bottom > 1000);
        publish.performClick();
        // Signed out, the publish button opens the login screen.
        assertEquals(".activity.LoginActivity", nextScreen());
    }

    @Test
    public void typeAndSortPicksReloadTheTab() throws Exception {
        ForumPlateTabFragment latest = tab(0);
        // The title opens the types: "全部", "闲聊", "求助".
        TextView title = main.findViewById(R.id.tv_forum_name);
        title.performClick();
        // The type popup's content is a ScrollView around a LinearLayout of types, so child 2 is
        // the third type.
        LinearLayout types = (LinearLayout) ((ScrollView) board.typePopup.getContentView()).getChildAt(0);
        types.getChildAt(2).performClick();
        // Picking a type sets typeId and starts a reload, which is waited for before paging to the
        // end.
        assertTrue(waitUntil(() -> latest.typeId == 2));
        waitForAll(latest);
        // The help threads, newest first: 10, 7, 5, 2.
        assertEquals("2", latest.cursors);
        assertEquals("求助", title.getText().toString());

        // Sorted by the last reply, thread 2 (replied last) comes ahead of 10, 7 and 5.
        LinearLayout sorts = (LinearLayout) board.filterPopup.getContentView();
        // Child 1 of the sort popup is the last-reply order, giving sortId 1.
        sorts.getChildAt(1).performClick();
        assertTrue(waitUntil(() -> latest.sortId == 1));
        waitForAll(latest);
        // Thread 5 is now the last one listed.
        assertEquals("5", latest.cursors);
    }

    @Test
    public void pullingTheBoardDownReloadsTheShownTabAndStopsTheSpinner() throws Exception {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Page 1 of the pager is the digest tab; it loads when first shown.
        pager.setCurrentItem(1);
        assertTrue(waitUntil(() -> tab(1) != null && tab(1).page > 1));
        waitForAll(tab(1));
        // Only threads 5 and 1 are digest threads.
        assertEquals("1", tab(1).cursors);
        pager.setCurrentItem(2);
        assertTrue(waitUntil(() -> tab(2) != null && tab(2).page > 1));
        ForumPlateTabFragment hot = tab(2);
        waitForAll(hot);
        // Most replies and likes first (1, 2, 4), then by age: 12 comes last.
        assertEquals("12", hot.cursors);

        // Thread 12 gets a like from user 1, which moves it up the hot order so that thread 11
        // becomes the last one listed.
        ForumState.mark(server.store.forum.thread(12), "likes", 1, true);
        SwipeRefreshLayout refresh = main.findViewById(R.id.srf_refresh);
        // setRefreshing(true) only shows the spinner without calling the listener, so the private
        // listener is fetched by reflection and invoked as a pull gesture would.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The refresh has to turn the spinner off itself, which is what the test name claims.
        assertTrue(waitUntil(() -> !refresh.isRefreshing()));
        waitForAll(hot);
        assertEquals("11", hot.cursors);
    }

    /** Opens the thread as its row in the board does: by the thread's link. */
    private SystemPostActivity openThread(int tid) throws Exception {
        UrlJumper.jumpUrl(main, "pelmevex://thread?tid=" + tid, false);
        // The link starts PostActivity, and threadPage takes it from there.
        return threadPage(shadowOf(app).getNextStartedActivity());
    }

    /** The thread page that a thread link's screen (PostActivity) opens, once its thread has loaded. */
    public static SystemPostActivity threadPage(Intent link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PostActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(PostActivity.class, link).setup();
        // peekNextStartedActivity waits for PostActivity to start the thread page without taking
        // the intent from the queue, so it can be read on the next line.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        SystemPostActivity thread = Robolectric.buildActivity(SystemPostActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // forumId becomes nonzero once the thread has loaded, so callers get a filled page.
        assertTrue(waitUntil(() -> thread.forumId != 0));
        return thread;
    }

    public static String page(SystemPostActivity thread) {
        // The HTML most recently passed to loadDataWithBaseURL, which holds the title, floors and
        // bridge links.
        return shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView()).getLastLoadDataWithBaseURL().data;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started. A started intent is assumed to name a component.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void threadOpensFromItsLinkWithItsRepliesAndCounts() throws Exception {
        SystemPostActivity thread = openThread(1);
        assertTrue(page(thread).contains("<h1>欢迎来到本地论坛</h1>"));
        assertTrue(page(thread).contains("1# 小林: 报到！"));
        // One reply, one like, one page.
        assertEquals("1", text(thread, R.id.tv_reply_num));
        assertEquals("1", text(thread, R.id.post_zan_num));
        // The page label reads current over total pages.
        assertEquals("1/1", text(thread, R.id.tv_page));
    }

    @Test
    public void threadLinkWithoutATidOpensNothing() {
        UrlJumper.jumpUrl(main, "pelmevex://thread", false);
        PostActivity dispatcher = Robolectric.buildActivity(PostActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Without a tid, the dispatcher finishes at once and starts nothing, so nextScreen returns
        // null.
        assertTrue(dispatcher.isFinishing());
        assertNull(nextScreen());
    }

    @Test
    public void likeAsksForSignInThenCountsTheLike() throws Exception {
        SystemPostActivity thread = openThread(4);
        thread.findViewById(R.id.rl_forum_detail_like).performClick();
        // Signed out, liking opens login and the count stays the same.
        assertEquals(".activity.LoginActivity", nextScreen());

        signIn(2);
        thread.findViewById(R.id.rl_forum_detail_like).performClick();
        assertTrue(waitUntil(() -> "2".equals(text(thread, R.id.post_zan_num))));
        // The like is stored in the thread's likes array under user 2's id.
        assertTrue(server.store.forum.thread(4).getJSONArray("likes").contains(2));
    }

    @Test
    public void collectButtonAndShareMenu() throws Exception {
        signIn(2);
        SystemPostActivity thread = openThread(3);
        thread.findViewById(R.id.rl_collect).performClick();
        // Each tap toggles collecting, and both the server's collects array and the screen's
        // collect state have to follow.
        assertTrue(waitUntil(() -> server.store.forum.thread(3).getJSONArray("collects").contains(2)
                && SystemPostActivity.getCollectState(thread) == 1));
        thread.findViewById(R.id.rl_collect).performClick();
        assertTrue(waitUntil(() -> server.store.forum.thread(3).getJSONArray("collects").isEmpty()
                && SystemPostActivity.getCollectState(thread) == 0));

        thread.findViewById(R.id.icon_share).performClick();
        // Collect from the share sheet too.
        action(ShadowDialog.getLatestDialog(), "收藏");
        assertTrue(waitUntil(() -> SystemPostActivity.getCollectState(thread) == 1));
        assertTrue(server.store.forum.thread(3).getJSONArray("collects").contains(2));

        thread.findViewById(R.id.icon_share).performClick();
        action(ShadowDialog.getLatestDialog(), "取消收藏");
        assertTrue(waitUntil(() -> SystemPostActivity.getCollectState(thread) == 0));
        thread.findViewById(R.id.icon_share).performClick();
        action(ShadowDialog.getLatestDialog(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy-link puts the thread's web link on the clipboard, ending in the thread's path.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/wap-view/thread/detail/3"));
    }

    @Test
    public void pageMenuJumpsToAnotherPageOfReplies() throws Exception {
        // Thread 3 starts without replies, as the reply-count test shows. Twelve replies at ten a
        // floor page make two pages, with floors 1 to 10 on the first.
        for (int i = 1; i <= 12; i++) {
            server.store.forum.reply(server.store.user(1), server.store.forum.thread(3), "0", "第" + i + "条", 0);
        }
        SystemPostActivity thread = openThread(3);
        assertEquals("1/2", text(thread, R.id.tv_page));
        assertTrue(page(thread).contains("10# 站长: 第10条"));
        thread.findViewById(R.id.tv_page).performClick();
        PopupWindow menu = SystemPostActivity.getMenuDialog(thread);
        ((ViewGroup) ((ViewGroup) menu.getContentView()).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(waitUntil(() -> page(thread).contains("12# 站长: 第12条")));
        // Page 2 replaces the first page's floors; floor 10 is no longer in the HTML.
        assertFalse(page(thread).contains("10# "));
        assertEquals("2/2", text(thread, R.id.tv_page));
    }

    @Test
    public void replyFromTheBottomBarIsPostedAndCounted() throws Exception {
        signIn(2);
        SystemPostActivity thread = openThread(3);
        thread.findViewById(R.id.ll_say_post).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog composer = ShadowDialog.getLatestDialog();
        // In the composer layout, child 1 is the text field and child 2 the send button. The same
        // layout is used by sendReply.
        ViewGroup box = (ViewGroup) ((ViewGroup) composer.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText("我也来说两句");
        box.getChildAt(2).performClick();
        assertTrue(waitUntil(() -> "1".equals(text(thread, R.id.tv_reply_num))));
        // The posted text is stored as the thread's first reply.
        assertEquals("我也来说两句", server.store.forum.thread(3).getJSONArray("replies").getJSONObject(0).getString("content"));
        // The user stays on the thread; the main tabs behind it are on module 4's tab.
        assertFalse(thread.isFinishing());
        assertNull(nextScreen());
        assertEquals(4, main.getCurrentModulePosition());
    }

    /** Sends text from the reply composer that the page has opened. */
    private static void sendReply(String text) throws Exception {
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText(text);
        box.getChildAt(2).performClick();
    }

    @Test
    public void repliesToTheThreadAndToAFloorLandUnderTheirPosts() throws Exception {
        signIn(2);
        // Thread 1 of 站长 (uid 1) has one floor, pid 1 of 小林.
        SystemPostActivity thread = openThread(1);
        thread.findViewById(R.id.ll_say_post).performClick();
        sendReply("欢迎新朋友");
        JSONArray replies = server.store.forum.thread(1).getJSONArray("replies");
        // replies is read once and then polled by size, so the store has to grow this same array
        // when a reply is posted.
        assertTrue(waitUntil(() -> replies.size() == 2));
        // A to_pid of "0" marks a reply to the thread itself, not to a floor.
        assertEquals("0", replies.getJSONObject(1).getString("to_pid"));
        // The composer closes once the answer is in, before the floor's composer opens.
        assertTrue(waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));

        // The floor's 回复 link, as the page holds it, asks the page (still open) for the composer.
        assertFalse(thread.isFinishing());
        String html = page(thread);
        int at = html.indexOf("QFNewPost.client_comment_user(");
        // The link's arguments are cut out of the HTML: from two characters past the '(' (skipping
        // the opening quote) to the closing "')", split on "','" with limit -1 so empty trailing
        // arguments are kept. For example, ('1','2','a','b','') gives five strings, the last
        // empty.
        String[] link = html.substring(html.indexOf('(', at) + 2, html.indexOf("')", at)).split("','", -1);
        assertEquals("1", link[0]);
        WapAppInterface bridge = (WapAppInterface) shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView()).getJavascriptInterface("QFNewPost");
        // The bridge is called directly with those arguments, as the page's script would call it.
        bridge.client_comment_user(link[0], link[1], link[2], link[3], link[4]);
        sendReply("同感");
        assertTrue(waitUntil(() -> replies.size() == 3));
        assertEquals("1", replies.getJSONObject(2).getString("to_pid"));
        // The page shows the floor reply within its floor, and the thread reply as floor 2.
        assertTrue(waitUntil(() -> {
            // The open page is updated through evaluated JavaScript, not a reload, so the last
            // script must carry the floor's reply call and the text.
            String shown = shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView()).getLastEvaluatedJavascript();
            return shown != null && shown.contains("client_comment_user(\"1\",") && shown.contains("同感");
        }));
        // A freshly opened thread page gives the full HTML: the floor reply sits inside floor 1,
        // and the thread reply follows as floor 2.
        html = page(openThread(1));
        assertTrue(html.contains("1# 小林: 报到！") && html.contains("<p>小林 回复 小林: 同感</p></div><div id=\"floor2\">2# 小林: 欢迎新朋友"));
    }

    @Test
    public void replyGates() throws Exception {
        SystemPostActivity thread = openThread(3);
        // Signed out: the login screen.
        thread.findViewById(R.id.ll_say_post).performClick();
        assertEquals(".activity.LoginActivity", nextScreen());
        // A site that wants face authentication before replies says so and opens nothing.
        signIn(2);
        // The setting lives on the app-wide config provider, so the finally block restores it and
        // later tests are not affected.
        ConfigProvider.getInstance(app).getConfig().getBase_setting().setFace_auth_types(java.util.Arrays.asList(1));
        try {
            // (A second tap within a second is taken for a double tap and ignored.)
            Thread.sleep(1100);
            // Advancing the looper clock by two seconds, together with the real sleep, puts this
            // tap past the double-tap window.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            thread.findViewById(R.id.ll_say_post).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
            // No composer fragment with the JsReplyView tag is added when face authentication
            // blocks the reply.
            assertNull(thread.getSupportFragmentManager().findFragmentByTag("JsReplyView"));
        } finally {
            ConfigProvider.getInstance(app).getConfig().getBase_setting().setFace_auth_types(null);
        }
    }

    @Test
    public void pageBridgeCopiesOpensAndAsksForSignIn() throws Exception {
        SystemPostActivity thread = openThread(2);
        ShadowWebView web = shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView());
        WapAppInterface bridge = (WapAppInterface) web.getJavascriptInterface("QFNewPost");
        // contentCopy puts the text on the clipboard after the main looper runs.
        bridge.contentCopy("附近哪里可以修自行车");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("附近哪里可以修自行车", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        bridge.openUrl("pelmevex://forumplate?fid=1");
        assertEquals(".activity.Forum.ForumPlateActivity", nextScreen());
        // Following, replying and liking through the bridge each open login while signed out;
        // rewardTopList does not need a sign-in.
        bridge.client_follow_user(0, "followed");
        assertEquals(".activity.LoginActivity", nextScreen());
        bridge.client_comment_user("2", "1", "站长", "站长", "");
        assertEquals(".activity.LoginActivity", nextScreen());
        bridge.client_ping_thread("liked");
        assertEquals(".activity.LoginActivity", nextScreen());
        bridge.rewardTopList(1, "站长", "");
        assertEquals(".activity.Forum.RankListActivity", nextScreen());

        signIn(1);
        bridge.client_follow_user(0, "followed");
        // Signed in, the follow call succeeds with a toast, and the server records user 1
        // following user 2.
        assertTrue(waitUntil(() -> "关注用户成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store.media.follows(1, 2));
        // The "following" dialog closes and the thread stays open; the main tabs are on module 2's tab.
        assertTrue(waitUntil(() -> !SystemPostActivity.getProgressDialog(thread).isShowing()));
        assertFalse(thread.isFinishing());
        assertNull(nextScreen());
        assertEquals(2, main.getCurrentModulePosition());
        bridge.client_ping_thread("liked");
        // The bridge's like now reaches the server under user 1.
        assertTrue(waitUntil(() -> server.store.forum.thread(2).getJSONArray("likes").contains(1)));
    }

    @Test
    public void pageRequestsOfTheSiteReachTheScreen() throws Exception {
        SystemPostActivity thread = openThread(2);
        WebAppInterface h5 = (WebAppInterface) shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView()).getJavascriptInterface("QFH5");
        // Called with these arguments, hideMenu hides the share icon.
        h5.hideMenu(2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, thread.findViewById(R.id.icon_share).getVisibility());
        // The page hears how the publishing it started ends: done (1) with the task, or failed (2).
        h5.postSide("published");
        shadowOf(Looper.getMainLooper()).idle();
        PublishSuccessEvent done = new PublishSuccessEvent();
        done.setSid(7);
        MyApplication.getBus().post(done);
        ShadowWebView web = shadowOf(SystemPostActivity.getWebViewHelper(thread).getWebView());
        assertTrue(web.getLastEvaluatedJavascript().contains("published(1,"));
        // The sid is passed as the escaped JSON string "7", not the number.
        assertTrue(web.getLastEvaluatedJavascript().contains("\\\"sid\\\":\\\"7\\\""));
        // closePage finishes the thread screen.
        h5.closePage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thread.isFinishing());
    }

    @Test
    public void newEditorPreviewsAndPublishesWhenTheSiteUsesIt() throws Exception {
        server.store.baseSetting.put("publish_mode", 1);
        // Reloads the base settings. The callback is ignored; the wait is on getPublishMode
        // reading the new value.
        AccountManager.getInstance().getBaseSetting(received -> { });
        assertTrue(waitUntil(() -> AccountManager.getInstance().getPublishMode() == 1));
        signIn(2);
        // Registered before publishing so it records the first-page cursor of the refresh that
        // follows.
        FirstPages firstPages = new FirstPages(tab(0));
        boardPage().findViewById(R.id.iv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewForumPublishActivity.class.getName(), next.getComponent().getClassName());
        NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class, next).setup().get();
        assertTrue(waitUntil(() -> editor.findViewById(R.id.et_title) != null));
        ((EditText) editor.findViewById(R.id.et_title)).setText("晚饭吃什么");
        RecyclerView items = editor.findViewById(R.id.recyclerView);
        // Under the header (title and types), the first paragraph.
        items.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) items.findViewHolderForAdapterPosition(1).itemView).setText("求推荐附近的馆子");
        editor.findViewById(R.id.tv_forum_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ForumPreviewActivity.class.getName(), next.getComponent().getClassName());
        ForumPreviewActivity preview = Robolectric.buildActivity(ForumPreviewActivity.class, next).setup().get();
        assertEquals("晚饭吃什么", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());
        preview.findViewById(R.id.tv_preview_publish).performClick();
        assertTrue(waitUntil(preview::isFinishing));
        // The new thread is stored as thread 22, with the paragraph in its content.
        assertTrue(server.store.forum.thread(22).getString("content").contains("求推荐附近的馆子"));
        // After the refresh, the first page's ten rows are the new thread and nine older ones down
        // to thread 4.
        assertTrue(waitUntil(() -> firstPages.cursors.contains("4")));
        // Unregistered so it stops collecting events after this test.
        MyApplication.getBus().unregister(firstPages);
    }

    @Test
    public void coverButtonListsTheFormsPicturesAndSetsThePickedCover() throws Exception {
        server.store.baseSetting.put("forum_publish_version", 1);
        AccountManager.getInstance().getBaseSetting(received -> { });
        // Reloads the base settings and waits until the form version reads 1.
        assertTrue(waitUntil(() -> AccountManager.getInstance().getForumPublishVersion() == 1));
        signIn(2);
        File picture = PhotoEditTest.picture("cover.png");
        UrlJumper.jumpUrl(main, "pelmevex://paipublishvideo?type=1", false);
        shadowOf(Looper.getMainLooper()).idle();
        // The link opens the photo picker. The picker's own request for a picture is answered with
        // the file's Uri.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewForumPublishActivity.class.getName(), next.getComponent().getClassName());
        NewForumPublishActivity form = Robolectric.buildActivity(NewForumPublishActivity.class, next).setup().get();
        assertTrue(waitUntil(() -> form.findViewById(R.id.et_title) != null));
        ((EditText) form.findViewById(R.id.et_title)).setText("旧书转让");
        // With the title set, the cover button opens SetCoverActivity, which shows that title.
        form.findViewById(R.id.iv_fengmian).performClick();

        next = shadowOf(app).getNextStartedActivity();
        assertEquals(SetCoverActivity.class.getName(), next.getComponent().getClassName());
        SetCoverActivity cover = Robolectric.buildActivity(SetCoverActivity.class, next).setup().get();
        assertEquals("旧书转让", text(cover, R.id.tv_post_title));
        text(cover, "单图").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pictures = cover.findViewById(R.id.rv_choose_list);
        // The single-picture style lists only the form's one picture.
        assertEquals(1, pictures.getAdapter().getItemCount());
        pictures.getChildAt(0).performClick();
        text(cover, "完成").performClick();
        assertTrue(cover.isFinishing());

        // The form shows that a cover is set, stays open, and hands the cover on with the post.
        ImageView coverButton = form.findViewById(R.id.iv_fengmian);
        // The cover button's drawable switches to the cover_select resource once a cover is
        // chosen.
        assertEquals(R.mipmap.cover_select, shadowOf(coverButton.getDrawable()).getCreatedFromResId());
        assertFalse(form.isFinishing());
        form.findViewById(R.id.tv_forum_preview).performClick();
        PublishForumPageData post = (PublishForumPageData) shadowOf(app).getNextStartedActivity().getSerializableExtra("publishForumPageData");
        assertEquals(CoverStyle.ONEIMAGE, post.show_type);
        // The preview intent's serialized form data carries the cover style and the picked picture
        // as its first attachment.
        assertEquals(Uri.fromFile(picture).toString(), post.attaches.get(0).getUrl());
    }

    @Test
    public void communityLinkOpensTheCustomForumPageWithTheDefaultBoard() throws Exception {
        UrlJumper.jumpUrl(main, "pelmevex://forumcustom?forumname=社区", false);
        Intent link = shadowOf(app).getNextStartedActivity();
        // The link's intent is resolved through the package manager, then given an explicit class
        // before the screen is built from it.
        assertEquals(ForumCustomActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClass(app, ForumCustomActivity.class);
        ForumCustomActivity page = Robolectric.buildActivity(ForumCustomActivity.class, link).setup().get();
        ForumCustomFragment custom = (ForumCustomFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(waitUntil(() -> custom.plateFragment.pagerAdapter != null && custom.plateFragment.pagerAdapter.pages[0] != null));
        ForumPlateTabFragment latest = (ForumPlateTabFragment) custom.plateFragment.pagerAdapter.pages[0];
        // With no board named in the link, the custom page falls back to board 1.
        assertEquals("1", latest.fid);
        waitForAll(latest);
        assertEquals("1", latest.cursors);
        assertEquals("本地论坛", text(page, R.id.tv_forum_name));
    }

    @Test
    public void hotThreadsListTheMostViewedOfTheLast48HoursAndOpenThem() throws Exception {
        server.store.forum.viewed(server.store.forum.thread(1));
        server.store.forum.viewed(server.store.forum.thread(2));
        // Thread 2 has two views and thread 1 one, so thread 2 comes first.
        server.store.forum.viewed(server.store.forum.thread(2));
        Forum_48HotActivity hot = Robolectric.buildActivity(Forum_48HotActivity.class).setup().get();
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3));
        // Each row is a TextView that starts with its thread's title.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("附近哪里可以修自行车"));
        list.getChildAt(0).performClick();
        Intent thread = shadowOf(app).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), thread.getComponent().getClassName());
        // A row opens PostActivity with the thread's tid as a string extra.
        assertEquals("2", thread.getStringExtra("tid"));
    }

    /** Notes the cursor that each first page of a tab ends with (RefreshDoneEvent follows a first page). */
    public static class FirstPages {
        private final ForumPlateTabFragment tab;
        public final List<String> cursors = new ArrayList<>();

        FirstPages(ForumPlateTabFragment tab) {
            this.tab = tab;
            MyApplication.getBus().register(this);
        }

        public void onEvent(RefreshDoneEvent event) {
            // Reads the tab's cursor at the moment the event arrives, which is when the first page
            // has loaded.
            cursors.add(tab.cursors);
        }
    }

    /** Board 1's page, opened by its link, with its first tab loaded: its publish button shows there. */
    private static ForumPlateActivity boardPage() throws InterruptedException {
        ForumPlateActivity page = open(ForumPlateActivity.class, "pelmevex://forumplate?fid=1");
        assertTrue(waitUntil(() -> page.plateFragment.pagerAdapter != null && page.plateFragment.pagerAdapter.pages[0] != null
                && ((ForumPlateTabFragment) page.plateFragment.pagerAdapter.pages[0]).page > 1));
        assertTrue(page.findViewById(R.id.iv_publish).isShown());
        return page;
    }

    @Test
    public void allBoardsTabOpensTheSecondGroupsBoardWhichShowsAsFollowedOnceFollowed() throws Exception {
        signIn(1);
        HomeAllForumFragment all = (HomeAllForumFragment) openTab(main, "全部版块");
        RecyclerView groups = all.getView().findViewById(R.id.parent_fourm_recyclerview);
        RecyclerView boards = all.getView().findViewById(R.id.child_forum_recyclerview);
        // Both groups are listed, and the first group's boards are showing.
        assertTrue(waitUntil(() -> groups.getChildCount() == 2 && withText(boards, "本地论坛") != null));
        withText(groups, "城市风貌").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the second group replaces the board list.
        assertNull(withText(boards, "本地论坛"));
        withText(boards, "城市记忆").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ForumPlateActivity.class.getName(), next.getComponent().getClassName());
        ForumPlateActivity page = Robolectric.buildActivity(ForumPlateActivity.class, next).setup().get();
        assertTrue(waitUntil(() -> page.plateFragment.pagerAdapter != null && page.plateFragment.pagerAdapter.pages[0] != null
                && ((ForumPlateTabFragment) page.plateFragment.pagerAdapter.pages[0]).page > 1));
        ForumPlateTabFragment latest = (ForumPlateTabFragment) page.plateFragment.pagerAdapter.pages[0];
        waitForAll(latest);
        assertEquals("城市记忆", text(page, R.id.tv_forum_name));
        assertNotNull(withText(latest.recyclerView, "老街改造"));
        assertNotNull(withText(latest.recyclerView, "老城门的旧照片"));
        assertNull(withText(latest.recyclerView, "新开的面馆怎么样"));

        // Followed on its page (share sheet, 收藏), the board is marked in the list; back closes the page.
        page.findViewById(R.id.icon_share).performClick();
        action(ShadowDialog.getLatestDialog(), "收藏");
        // Once followed, the board's list label gets a followed suffix after its name.
        assertTrue(waitUntil(() -> withText(boards, "城市记忆  已关注") != null));
        assertTrue(server.store.post.follows(server.store.user(1), "2"));
        page.findViewById(R.id.rl_finish).performClick();
        assertTrue(page.isFinishing());

        // The allforum link opens the same lists under the link's title.
        Forum_AllActivity linked = open(Forum_AllActivity.class, "pelmevex://allforum?pagettitle=所有版块");
        assertEquals("所有版块", text(linked, R.id.tv_title));
        assertTrue(waitUntil(() -> text(linked, "城市风貌") != null));
        linked.findViewById(R.id.iv_publish).performClick();
        // The all-boards publish button opens the publish form for board 1.
        assertEquals("1", openPublishForm(shadowOf(app).getNextStartedActivity()).fid);
        linked.findViewById(R.id.btn_finish).performClick();
        assertTrue(linked.isFinishing());
    }

    private ForumPublishActivity openPublishForm(Intent intent) {
        assertEquals(ForumPublishActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForumPublishActivity.class, intent).setup().get();
    }

    @Test
    public void publishingFromTheBoardListsTheNewThread() throws Exception {
        View publish = boardPage().findViewById(R.id.iv_publish);
        publish.performClick();
        // Signed out, the publish button opens login and nothing is published.
        assertEquals(".activity.LoginActivity", nextScreen());

        signIn(2);
        FirstPages firstPages = new FirstPages(tab(0));
        publish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ForumPublishActivity form = openPublishForm(shadowOf(app).getNextStartedActivity());
        assertEquals("本地论坛", form.publish_forum_title.getText().toString());
        form.tv_forum_publish.performClick();
        // Publishing with no title is refused with the title-hint toast.
        assertEquals(app.getString(R.string.forum_title_hint), ShadowToast.getTextOfLatestToast());

        form.edit_forumPublishTitle.setText("二手自行车转让");
        // The first EditText in the content list is the body text.
        MediaTest.find(form.rv_add_content, EditText.class).setText("八成新，价格面议");
        // The board's types: 闲聊, 求助.
        form.rv_themes.getChildAt(1).findViewById(R.id.type_name).performClick();
        // Child 1 of the theme list is the second type, which gives typeId 2.
        assertEquals(2, form.typeId);
        form.tv_forum_publish.performClick();
        assertTrue(waitUntil(form::isFinishing));
        // The published thread is stored as thread 22, with the form's title, the chosen type and
        // user 2 as author.
        JSONObject thread = server.store.forum.thread(22);
        assertEquals("二手自行车转让", thread.getString("title"));
        assertEquals(2, thread.getIntValue("typeid"));
        assertEquals(2, thread.getIntValue("uid"));
        // The latest tab starts over: its first page now runs from the new thread to thread 4.
        assertTrue(waitUntil(() -> firstPages.cursors.contains("4")));
        MyApplication.getBus().unregister(firstPages);
    }

    @Test
    public void classifiedBoardAsksForTheTypeThenItsOptions() throws Exception {
        server.store.board("1").put("is_sort", 1);
        signIn(1);
        // The board's page learns that its threads are classified.
        ForumPlateActivity page = boardPage();
        // The board page learns from the server's is_sort that threads need a type, so publishing
        // opens SelectTypeActivity first.
        assertEquals(1, page.plateFragment.isSort);
        page.findViewById(R.id.iv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectTypeActivity.class.getName(), next.getComponent().getClassName());
        SelectTypeActivity types = Robolectric.buildActivity(SelectTypeActivity.class, next).setup().get();
        RecyclerView list = types.findViewById(R.id.rv_select_content);
        assertTrue(waitUntil(() -> list.getChildCount() == 2));
        list.getChildAt(0).performClick();
        ForumPublishActivity form = openPublishForm(shadowOf(app).getNextStartedActivity());
        assertEquals(1, form.typeId);
        // The chosen type brings two option fields, which are loaded asynchronously.
        assertTrue(waitUntil(() -> form.ll_classify_info.getChildCount() == 2));
        form.edit_forumPublishTitle.setText("出闲置台灯");
        MediaTest.find(form.rv_add_content, EditText.class).setText("自提");
        form.tv_forum_publish.performClick();
        // Publishing is refused while an option is empty, and the toast names the first missing
        // one.
        assertEquals("请选择成色", ShadowToast.getTextOfLatestToast());

        for (int kind = 0; kind < 2; kind++) {
            // Each option field opens SingleSelectActivity. Tapping its second entry stores value
            // "2", as the sort map checked below shows.
            form.ll_classify_info.getChildAt(kind).performClick();
            Intent pick = shadowOf(form).getNextStartedActivity();
            SingleSelectActivity options = Robolectric.buildActivity(SingleSelectActivity.class, pick).setup().get();
            ((RecyclerView) options.findViewById(R.id.rv_select_content)).getChildAt(1).performClick();
        }
        assertEquals("成色：九成新", ((TextView) form.ll_classify_info.getChildAt(0)).getText().toString());
        form.tv_forum_publish.performClick();
        assertTrue(waitUntil(form::isFinishing));
        JSONObject sort = server.store.forum.thread(22).getJSONObject("sort");
        assertEquals("2", sort.getString("1"));
        assertEquals("2", sort.getString("2"));
    }

    /**
     * The titles of the rows of the first content tab of a user's page, top to bottom, read as the
     * list is scrolled up from its end.
     */
    private static List<String> contentTab(PersonHomeActivity page) throws InterruptedException {
        // A list stands in as a holder the lambda can fill. Only the first BlendFragment found is
        // kept.
        List<BlendFragment> tabs = new ArrayList<>();
        assertTrue(waitUntil(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BlendFragment && tabs.isEmpty()) {
                    tabs.add((BlendFragment) fragment);
                }
            }
            // Waits until the tab has adapters and its footer is at 1104 or above, the footer
            // states waitForAll also uses.
            return !tabs.isEmpty() && !tabs.get(0).adapter.getAdapters().isEmpty() && tabs.get(0).adapter.getFooterState() >= 1104;
        }));
        RecyclerView list = tabs.get(0).recyclerView;
        List<String> titles = new ArrayList<>();
        // Walks from the last position to the first, scrolling each into place so its row is
        // bound. Inserting at index 0 keeps the titles top to bottom, and rows without a title
        // view are skipped.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(0, title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void threadsPublishedFromTheBoardListOnTheAuthorsPageNewestFirst() throws Exception {
        // A new user, so their page lists only the threads published here.
        int uid = server.store.addUser("阿明", "aming123", "13800000009").getIntValue("user_id");
        signIn(uid);
        View publish = boardPage().findViewById(R.id.iv_publish);
        for (String title : new String[]{"旧书转让", "周末约球"}) {
            publish.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ForumPublishActivity form = openPublishForm(shadowOf(app).getNextStartedActivity());
            form.edit_forumPublishTitle.setText(title);
            MediaTest.find(form.rv_add_content, EditText.class).setText("有意私信");
            form.tv_forum_publish.performClick();
            assertTrue(waitUntil(form::isFinishing));
        }
        // One's own page (我的主页): both threads, newest first; a row opens its thread.
        PersonHomeActivity mine = open(PersonHomeActivity.class, "pelmevex://profile");
        assertEquals(List.of("周末约球", "旧书转让"), contentTab(mine));
        // The list takes the page's room under the header and the tab strip: both rows show at once.
        View list = text(mine, "周末约球");
        // Climbs from the title text to the RecyclerView holding the rows.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        View second = text(mine, "旧书转让");
        android.graphics.Rect shown = new android.graphics.Rect();
        // The second row must be visible too, and the list must take over half the window's
        // height.
        assertTrue(second != null && second.getGlobalVisibleRect(new android.graphics.Rect())
                && list.getGlobalVisibleRect(shown) && shown.height() > mine.getWindow().getDecorView().getHeight() / 2);
        View row = text(mine, "周末约球");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row opens the thread by its link, and its page shows the thread's title.
        assertTrue(page(threadPage(shadowOf(app).getNextStartedActivity())).contains("<h1>周末约球</h1>"));
        assertFalse(mine.isFinishing());
        // The works list holds them too.
        PersonArticleActivity works = open(PersonArticleActivity.class, "pelmevex://contentWorks?uid=" + uid);
        assertTrue(waitUntil(() -> text(works, "周末约球") != null && text(works, "旧书转让") != null));

        // Another user's page lists that user's threads only.
        List<String> other = contentTab(open(PersonHomeActivity.class, "pelmevex://profile?uid=2"));
        // Only the first three rows of the other user's page are compared; the user's own new
        // threads must not appear.
        assertEquals(List.of("老街改造", "新开的面馆怎么样", "谁家猫丢了"), other.subList(0, 3));
        assertFalse(other.contains("旧书转让"));
        // An unknown uid is refused.
        PersonHomeActivity unknown = open(PersonHomeActivity.class, "pelmevex://profile?uid=99");
        // An unknown uid gets a user-not-found text on the page.
        assertTrue(waitUntil(() -> text(unknown, "用户不存在") != null));
    }
}
