/*
 * Drives UrlJumper.jumpUrl from a plain resumed Activity and checks where each link leads: the
 * intent the application would start next, a toast, or a dialog. Handlers may post their work, so
 * each check first idles the main looper, then reads Robolectric's record of started activities.
 * nextScreen pops that record. screenOf and read turn an intent into the target's simple class
 * name and a value it carries. Web links go one step further: loadedUrl builds
 * SystemWebviewActivity from the intent and returns the address it loaded, and webPage returns the
 * page served at that address.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.activity.StartActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import config.YoungModeState;

/** Links opened as the app opens them: UrlJumper.jumpUrl from a screen. */
public class LinkTest extends ServerTest {

    /**
     * Expected toast text for the many hosts that jumpUrl answers with this message instead of a
     * screen. It is compared with equals, so it must match the app's text exactly.
     */
    private static final String TOO_OLD = "您当前的版本过低，请下载最新版";

    /**
     * The application whose shadow records the intents started from screen; nextScreen and the
     * null checks read that record.
     */
    private Application app;
    /**
     * The context handed to jumpUrl in most tests; it is rebuilt before each test.
     */
    private Activity screen;

    @Before
    public void signedOutOnAScreen() {
        // Statics outlive a test in the sandbox; a new user starts signed out, not in basic mode.
        YoungModeState.useBaseFunctionMode = false;
        app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the activity is a live context like a screen
        // the user is on.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Native graphics: text is laid out as on a device, so a finger finds the link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void privacyLinkOfTheConsentDialogShowsThePolicy() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs what the launch posted, so the consent dialog and its message view exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = start.privacyDialog.getMessageView();
        // A finger on the link's second character: down, then up.
        int at = message.getText().toString().indexOf(app.getString(R.string.base_function_dialog_content_privacy)) + 1;
        // The +1 puts the touch inside the link rather than on its first edge; if the link text
        // were not in the message, indexOf gives -1 and at becomes 0, the message's start.
        Layout layout = message.getLayout();
        int line = layout.getLineForOffset(at);
        // Layout offsets are relative to the text area, so the total left and top padding are
        // added; y is the vertical middle of the line holding at.
        float x = message.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = message.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // The up event keeps the down time and is stamped 80 ms later, so the two form one tap;
        // the link's click is taken on the up.
        long now = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));

        // The link's click starts the web page screen; loadedUrl checks that it is
        // SystemWebviewActivity and returns the address its web view was given.
        String url = loadedUrl(nextScreen());
        assertEquals(app.getString(R.string.host) + "wap/privacy-policy", url);
        // Fetching the loaded address checks that the server serves the policy page there, not
        // only that the address is right.
        String page = webPage(url);
        assertTrue(page.contains("<h1>隐私政策</h1>"));
        assertTrue(page.contains("不会向第三方出售"));
    }

    @Test
    public void boardSearchIconOpensTheSearchScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The test waits for search mode 2 before consenting, so the main tabs are built while
        // that mode is already held.
        assertTrue(waitUntil(() -> AccountManager.getInstance().getSearchMode() == 2));
        // Allowing consent is what starts MainTabActivity; its intent is passed to the builder so
        // the tabs get the launch intent the app sent.
        start.privacyDialog.getPositiveButton().performClick();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, nextScreen()).setup().get();
        // The icon is polled by id and visibility, since the board tab fills in its views after
        // the main activity is set up.
        assertTrue(waitUntil(() -> {
            View icon = main.findViewById(R.id.imv_search);
            return icon != null && icon.getVisibility() == View.VISIBLE;
        }));

        main.findViewById(R.id.imv_search).performClick();
        Intent search = nextScreen();
        // The search screen's settings travel in the intent's data URI as query parameters, not as
        // extras.
        assertEquals("PowerfulSearchActivity", screenOf(search));
        assertEquals("thread", search.getData().getQueryParameter("type"));
        assertEquals("1", search.getData().getQueryParameter("category_id"));
    }

    /** Each host of fallback.UrlRouter and myencounter: the screen, and one value it reads from the link. */
    @Test
    public void eachHostOpensItsScreenWithWhatItReads() throws Exception {
        // Many hosts need an account; signed out, jumpUrl sends them to LoginActivity instead (see
        // signedOutUserIsSentToLogin).
        signIn(1);
        // The site's settings, as the app holds them once started (the matchmaker's type among them).
        AccountManager.getInstance().getBaseSetting(null);
        // Settings arrive after getBaseSetting returns, hence the wait for the matchmaker type.
        assertTrue(waitUntil(() -> AccountManager.getInstance().getMatchmakerType() == 1));
        // Each row is a host with its query, then the outcome: a screen's simple class name,
        // "toast:" with the expected text, or "dialog:" with the dialog's message. Four-entry rows
        // add a key and the value the screen reads, e.g. coupondetail?user_coupon_id=7 must reach
        // CouponDesActivity as coupon_id 7, under a different key than the link's.
        String[][] links = {
                {"mycoupon", "CouponActivity"},
                {"coupondetail?user_coupon_id=7", "CouponDesActivity", "coupon_id", "7"},
                {"meetmatchmaker", "MatchmakerActivity"},
                {"meetradar", "DatingRadarActivity"},
                {"meetcharmrank", "DatingCharmListActivity", "uid", "1"},
                {"meet_visitor?type=2", "DatingFootprintActivity", "type", "2"},
                {"setting", "toast:" + TOO_OLD},
                {"mymeetgift", "DatingGiftActivity"},
                {"meetprofile?uid=5", "DatingHomeActivity", "user_id", "5"},
                {"ccb_route?type=2", "toast:暂不支持在此处跳转"},
                {"mini_video", "PangolinFullVideoActivity"},
                {"video_list", "PangolinGridVideoActivity"},
                {"collect_video", "UserCollectVideoActivity"},
                {"novel", "NovelActivity"},
                {"read_novels", "NovelReadRecordActivity"},
                {"yun_info", "ArticleActivity", "type", "SINGLE_TAB"},
                {"notice", "toast:" + TOO_OLD},
                {"wallet", "MyWalletDetailActivity"},
                {"played_games", "CloudGameActivity", "history", "1"},
                {"order", "toast:" + TOO_OLD},
                {"contentWorks?uid=3", "PersonArticleActivity", "uid", "3"},
                {"paimytopic?uid=3", "PaiMyTopicActivity", "uid", "3"},
                {"feedback", "toast:" + TOO_OLD},
                {"privacyuser?username=lin&avatar=a.png&gender=2", "AnonymousPersonHomeActivity", "username", "lin"},
                {"echuzhou_ccb", "toast:该功能暂不可用"},
                {"search", "ForumSearchActivity"},
                {"topic", "PaiTopicSquareActivity"},
                {"chatgrouplist", "MyGroupActivity"},
                {"packetdetail/?pid=9", "RedPacketDetailsActivity", "pid", "9"},
                {"message", "toast:" + TOO_OLD},
                {"share", "toast:" + TOO_OLD},
                {"chat?uid=2", "ChatActivity", "uid", "2"},
                {"webview?url=https://example.com/a", "SystemWebviewActivity", "url", "https://example.com/a"},
                {"live?vid=2", "LookLiveActivity", "vid", "2"},
                {"thread?tid=4&replyid=6", "PostActivity", "reply_id", "6"},
                {"allforum?pagettitle=全部", "Forum_AllActivity", "pagettitle", "全部"},
                {"shop", "toast:" + TOO_OLD},
                {"videoList", "PayVideoListActivity"},
                {"blackList", "MeetBlackListActivity"},
                {"videoDetail?videoId=6", "PayContentVideoDetailActivity", "videoId", "6"},
                {"forumplate?fid=1", "ForumPlateActivity", "fid", "1"},
                {"ccb", "toast:" + TOO_OLD},
                {"forum", "ChannelActivity", "cid", "5"},
                {"group", "MyGroupActivity"},
                {"paipublishvideo?type=0&images=[\"a.jpg\"]", "PaiPublishActivity"},
                {"paipublish?is_text_only=1&content=hi", "PaiPublishActivity", "content", "hi"},
                {"gift", "GiftListActivity"},
                {"profile?uid=2", "PersonHomeActivity", "uid", "2"},
                {"clearallrecords", "dialog:将清空所有聊天记录"},
                {"invite", "toast:" + TOO_OLD},
                {"myencounter?type=1", "MyMeetActivity", "type", "1"},
        };
        for (String[] link : links) {
            // Without the reset, a toast from an earlier row could satisfy this row's toast check.
            ShadowToast.reset();
            UrlJumper.jumpUrl(screen, "pelmevex://" + link[0], false);
            // Runs posted work, so toasts, dialogs and started intents from the handler exist
            // before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (link[1].startsWith("toast:")) {
                // The text after the six-character "toast:" prefix must be the latest toast, and
                // nothing may be started; link[0] labels each assertion so a failure names the
                // host.
                assertEquals(link[0], link[1].substring(6), ShadowToast.getTextOfLatestToast());
                // getNextStartedActivity also removes the intent it returns, so each row starts
                // with an empty record when earlier rows popped theirs.
                assertNull(link[0], shadowOf(app).getNextStartedActivity());
            } else if (link[1].startsWith("dialog:")) {
                // The newest dialog is read through the standard message id and left showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(link[0], dialog.isShowing());
                assertEquals(link[1].substring(7), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            } else {
                Intent opened = nextScreen();
                assertEquals(link[0], link[1], screenOf(opened));
                // Every row longer than two entries has exactly four, so link[3] is always in
                // range.
                if (link.length > 2) {
                    assertEquals(link[0], link[3], read(opened, link[2]));
                }
            }
        }
    }

    @Test
    public void faceAuthLinkOpensTheScreenForTheAccountsStatus() throws Exception {
        signIn(2);
        UrlJumper.jumpUrl(screen, "pelmevex://user_face_authentication", false);
        // Which screen opens depends on the account's status on the server, so the start is waited
        // for rather than read after one idle.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("IdentificationInfoActivity", screenOf(nextScreen()));

        // Setting user 2's face_auth_status to 0 in the server's store makes the same link open
        // VerifiedResultActivity instead.
        server.store.user(2).put("face_auth_status", 0);
        UrlJumper.jumpUrl(screen, "pelmevex://user_face_authentication", false);
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("VerifiedResultActivity", screenOf(nextScreen()));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        // A web link with need_login=true returns 0 and opens LoginActivity for a signed-out user,
        // where a plain web link returns 1.
        assertEquals(0, UrlJumper.jumpUrl(screen, "https://example.com/vip?need_login=true", false));
        assertEquals("LoginActivity", screenOf(nextScreen()));
        // App links that need an account also go to LoginActivity when signed out.
        UrlJumper.jumpUrl(screen, "pelmevex://myencounter?type=1", false);
        assertEquals("LoginActivity", screenOf(nextScreen()));
        UrlJumper.jumpUrl(screen, "pelmevex://wallet", false);
        assertEquals("LoginActivity", screenOf(nextScreen()));
    }

    @Test
    public void httpLinkLoadsInTheWebPage() {
        assertEquals(1, UrlJumper.jumpUrl(screen, "https://example.com/news?id=3", false));
        // The web page receives the full address, query included.
        assertEquals("https://example.com/news?id=3", loadedUrl(nextScreen()));
    }

    @Test
    public void listedThirdPartySchemeOpensItsAppOrSaysItIsMissing() {
        // No installed activity handles this listed scheme yet, so a toast names the missing app
        // and nothing starts.
        UrlJumper.jumpUrl(screen, "tbopen://item?id=8", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装淘宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Registering an activity with a VIEW filter for the scheme, with the DEFAULT category
        // that implicit resolution needs, makes the same link start an intent carrying it as data.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.Main");
        packages.addActivityIfNotPresent(shop);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tbopen");
        packages.addIntentFilterForActivity(shop, filter);
        UrlJumper.jumpUrl(screen, "tbopen://item?id=8", false);
        Intent opened = nextScreen();
        assertEquals(Uri.parse("tbopen://item?id=8"), opened.getData());
        // resolveActivity checks that Android would choose the registered activity for that
        // intent.
        assertEquals("com.example.shop.Main", app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void linkWithoutSchemeDoesNothing() {
        // A string with no scheme returns 0, starts nothing and shows no toast; Robolectric clears
        // toasts between tests, so any toast would show here.
        assertEquals(0, UrlJumper.jumpUrl(screen, "thread?tid=4", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    /** A link whose values are missing or no number opens no screen, or one without those values. */
    @Test
    public void linkWithABadOrMissingValueOpensNoScreenOrLeavesTheValueOut() throws Exception {
        signIn(1);
        // A uid that is no number, and paipublishvideo without type (images only or video only),
        // must open nothing.
        UrlJumper.jumpUrl(screen, "pelmevex://paimytopic?uid=abc", false);
        UrlJumper.jumpUrl(screen, "pelmevex://paipublishvideo?images=[\"a.jpg\"]", false);
        UrlJumper.jumpUrl(screen, "pelmevex://paipublishvideo?video=a.mp4", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Intents are popped oldest first, so a null here means none of the three links started a
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A coupon id that is no number is left out: the screen still opens, without a coupon_id
        // extra.
        UrlJumper.jumpUrl(screen, "pelmevex://coupondetail?user_coupon_id=abc", false);
        Intent coupon = nextScreen();
        assertEquals("CouponDesActivity", screenOf(coupon));
        assertNull(coupon.getExtras().get("coupon_id"));
        // With no query, username and avatar arrive as empty strings rather than null.
        UrlJumper.jumpUrl(screen, "pelmevex://privacyuser", false);
        Intent user = nextScreen();
        assertEquals("", user.getStringExtra("username"));
        assertEquals("", user.getStringExtra("avatar"));
        UrlJumper.jumpUrl(screen, "pelmevex://meetprofile", false);
        assertEquals("", nextScreen().getStringExtra("user_id"));
    }

    /** The first handler that accepts a link decides it, even when it opens nothing. */
    @Test
    public void firstMatchingHandlerDecides() {
        // OtherAppUrlHandler accepts https too, but HttpUrlHandler comes first.
        UrlJumper.jumpUrl(screen, "https://example.com/", false);
        assertEquals("SystemWebviewActivity", screenOf(nextScreen()));
        // A listed scheme is named by ThirdPartyAppUrlHandler, not OtherAppUrlHandler.
        UrlJumper.jumpUrl(screen, "snssdk1128://user", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装抖音", ShadowToast.getTextOfLatestToast());
        // contentWorks without a uid opens nothing, and the link goes no further.
        ShadowToast.reset();
        UrlJumper.jumpUrl(screen, "pelmevex://contentWorks", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    private Intent nextScreen() {
        // Idles first so handlers that post their startActivity have run, then pops the oldest
        // started intent and fails the test if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The simple name of the screen that the intent opens, resolved as Android would. */
    private String screenOf(Intent intent) {
        // An explicit intent names its class; an implicit one is resolved through the package
        // manager.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // For example, com.pelmevex.app101945.activity.LoginActivity gives LoginActivity; a name
        // with no dot comes back whole, since lastIndexOf gives -1.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** What the screen reads under key: its extra, else the link's query parameter. */
    private static String read(Intent intent, String key) {
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get(key);
        // Extras are checked before the link's query: thread?tid=4&replyid=6 is checked for
        // reply_id, a key the query lacks, so it must come as an extra. A key absent from both
        // yields null and fails the comparison.
        return extra != null ? String.valueOf(extra) : intent.getData().getQueryParameter(key);
    }

    /** Opens the web page screen and returns the address its web view loaded. */
    private static String loadedUrl(Intent page) {
        // Only an explicit intent for SystemWebviewActivity passes.
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        // Building the activity with this intent makes it load the address; idling lets the load
        // start before the other loadedUrl overload reads it from the activity.
        SystemWebviewActivity activity = Robolectric.buildActivity(SystemWebviewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return loadedUrl(activity);
    }
}
