/*
 * Exercises the dating screens under Robolectric. User 1 usually acts in the app, while call posts
 * form requests for user 2 (or user 1) straight to ServerTest's server over HTTP, each with a
 * fresh session, so the other side of a pair, visit, greeting or block happens outside the UI.
 * Before each test, settings loads the base settings and builds a plain host activity for link
 * jumps and intents. nextScreen, clickText and viewWithText then find started screens, tap dialog
 * texts and locate shown views. Assertions mostly read server.store afterwards, and disconnect
 * tears down the main tabs and the IM client.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.DatingHomeActivity;
import com.pelmevex.app101945.activity.MatchmakerActivity;
import com.pelmevex.app101945.activity.MeetBlackListActivity;
import com.pelmevex.app101945.activity.NewFriendMeetActivity;
import com.pelmevex.app101945.activity.PairSuccessActivity;
import com.pelmevex.app101945.activity.PrivilegeDescripActivity;
import com.pelmevex.app101945.activity.My.DatingFootprintActivity;
import com.pelmevex.app101945.activity.My.EditDatingNameActivity;
import com.pelmevex.app101945.activity.My.MyMeetActivity;
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app101945.fragment.pai.PaiFriendFragment;
import com.pelmevex.app101945.fragment.pai.PaiFriendListFragment;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.qianfan.qfim.core.ImCoreManager;
import com.qianfan.qfim.core.QfImClient;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Dating: user 1 in the app, user 2 calling the stand-in backend from its own session. */
public class DatingTest extends ServerTest {

    /**
     * One client serves every call, and each request goes to the local server's port.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * A bare Activity used only as the context for UrlJumper.jumpUrl and for explicit Intents; it
     * has no screen of its own.
     */
    private Activity home;
    /**
     * Set only by friendsTab, so in every other test it stays null and disconnect skips the
     * teardown.
     */
    private ActivityController<MainTabActivity> mainTabs;

    @Before
    public void settings() throws Exception {
        // A one-element array, because the callback lambda cannot assign a local variable.
        boolean[] loaded = {false};
        // If the callback reports false, the flag never turns true, waitUntil gives up, and the
        // assertion fails before any test runs.
        AccountManager.getInstance().getBaseSetting(ok -> loaded[0] = ok);
        assertTrue(waitUntil(() -> loaded[0]));
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void disconnect() {
        // Pause, stop and destroy run in the order a real teardown would, so the tab activity does
        // not outlive its test.
        if (mainTabs != null) {
            mainTabs.pause().stop().destroy();
        }
        // Runs after every test, including tests that never called initImClient.
        QfImClient.INSTANCE.disconnect();
    }

    @Test
    public void cardLikedBackOpensThePairScreenAndUndoAsksToPay() throws Exception {
        // User 2 chooses user 1 beforehand, so user 1's like further down completes a pair instead
        // of being one-sided.
        call(2, "pai-friend/choose-pair", "uid", "1", "type", "1", "source", "1", "refresh", "1");
        signIn(1);
        NewFriendMeetActivity meet = Robolectric.buildActivity(NewFriendMeetActivity.class).setup().get();
        assertTrue(waitUntil(() -> viewWithText(meet.getWindow().getDecorView(), "小林") != null));

        // Undo is for VIPs: user 1 is none, so it asks to pay.
        viewWithText(meet.getWindow().getDecorView(), meet.getString(R.string.meet_undo)).performClick();
        // The undo tap shows its dialog at once, so the latest dialog can be read without waiting.
        Custom2btnDialog vip = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals(meet.getString(R.string.tip_meet), vip.getContentTextView().getText().toString());
        vip.getOkButton().performClick();
        // nextScreen skips intents that name no component and returns the first one that does.
        assertEquals(PayMakeFriendsActivity.class.getName(), nextScreen().getComponent().getClassName());

        viewWithText(meet.getWindow().getDecorView(), meet.getString(R.string.meet_like)).performClick();
        // Liking a card whose user already chose user 1 opens the pair screen and passes the
        // partner's name as the "name" extra.
        Intent pair = nextScreen();
        assertEquals(PairSuccessActivity.class.getName(), pair.getComponent().getClassName());
        assertEquals("小林", pair.getStringExtra("name"));
        assertTrue(server.store.dating.paired(1, 2));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardShowsItsButtonsWholeAndGreetsAndPasses() throws Exception {
        signIn(1);
        NewFriendMeetActivity meet = Robolectric.buildActivity(NewFriendMeetActivity.class).setup().get();
        assertTrue(waitUntil(() -> viewWithText(meet.getWindow().getDecorView(), "小林") != null));
        RecyclerView cards = meet.findViewById(R.id.pai_rv_new_friend_meet);
        // The last laid-out child is taken as the card under test.
        View card = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(List.of(640, 832), List.of(card.getWidth(), card.getHeight()));
        int[] buttons = {R.id.tv_pass_meet, R.id.tv_undo_meet, R.id.tv_hi_meet, R.id.tv_like_meet};
        int[] labels = {R.string.meet_pass, R.string.meet_undo, R.string.sayhi, R.string.meet_like};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = card.findViewById(buttons[i]);
            android.graphics.Rect seen = new android.graphics.Rect();
            // getGlobalVisibleRect returns false when the view is entirely clipped. Together with
            // the full 160×112 size, this proves no part of a button is cut off.
            assertTrue(button.getGlobalVisibleRect(seen));
            assertEquals(List.of(160, 112), List.of(seen.width(), seen.height()));
            assertEquals(meet.getString(labels[i]), button.getText().toString());
            // A text layout shorter than the view means the label fits inside its button.
            assertTrue(button.getLayout().getHeight() < button.getHeight());
        }

        card.findViewById(R.id.tv_hi_meet).performClick();
        // The greeting dialog shows asynchronously, so the test waits until it is both created and
        // showing.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        clickText(ShadowDialog.getLatestDialog(), "你好，很高兴认识你");
        // Counts user 1's greetings since 0; exactly one proves the tapped phrase was sent once.
        assertTrue(waitUntil(() -> server.store.dating.greetingsSince(1, 0) == 1));
        card.findViewById(R.id.tv_pass_meet).performClick();
        // Passing records a choice with no like. Since no second card appears in this test, the
        // empty view shows afterwards.
        assertTrue(waitUntil(() -> server.store.dating.chose(1, 2) && !server.store.dating.likes(1, 2)));
        assertTrue(waitUntil(() -> meet.findViewById(R.id.pai_rl_empty).isShown()));
    }

    @Test
    public void profileLinkShowsTheProfileAndGatesTheChat() throws Exception {
        signIn(1);
        UrlJumper.jumpUrl(home, "pelmevex://meetprofile?uid=2", false);
        DatingHomeActivity profile = Robolectric.buildActivity(DatingHomeActivity.class, nextScreen()).setup().get();
        assertTrue(waitUntil(() -> viewWithText(profile.getWindow().getDecorView(), "26岁 · 165cm · 设计师 · 硕士") != null));

        // Not paired, no VIP, no unlock card: chatting asks to pay.
        profile.findViewById(R.id.btn_chat).performClick();
        // The profile's pay prompt is an AlertDialog, unlike the Custom2btnDialog on the meet
        // screen.
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PayMakeFriendsActivity.class.getName(), nextScreen().getComponent().getClassName());

        // A pair may chat.
        call(2, "pai-friend/choose-pair", "uid", "1", "type", "1", "source", "1", "refresh", "1");
        call(1, "pai-friend/choose-pair", "uid", "2", "type", "1", "source", "1", "refresh", "1");
        // A fresh profile screen is built because the first one loaded its state while the two
        // users were not yet paired.
        DatingHomeActivity paired = Robolectric.buildActivity(DatingHomeActivity.class,
                new Intent(home, DatingHomeActivity.class).putExtra("user_id", "2")).setup().get();
        assertTrue(waitUntil(() -> viewWithText(paired.getWindow().getDecorView(), "小林") != null));
        paired.findViewById(R.id.btn_chat).performClick();
        Intent chat = nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("uid"));

        // Uses the first profile's gift button. The gift dialog is a fragment, so the main looper
        // is idled to commit the transaction before the fragment list is searched.
        profile.findViewById(R.id.btn_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GiftDialog));
    }

    @Test
    public void greetingFromTheVisitorsListArrivesInChat() throws Exception {
        // Clears the IM client's local store first, so the final chat check can only find the
        // message sent in this test. signIn has to come before initImClient so the client starts
        // for user 1.
        ImCoreManager.clearLocalData();
        signIn(1);
        ((MyApplication) RuntimeEnvironment.getApplication()).initImClient();
        // User 2 opening user 1's dating page is what puts user 2 on user 1's visitor list.
        call(2, "dating/dating-home", "user_id", "1");
        UrlJumper.jumpUrl(home, "pelmevex://meet_visitor?type=1", false);
        DatingFootprintActivity visitors = Robolectric.buildActivity(DatingFootprintActivity.class, nextScreen()).setup().get();
        assertTrue(waitUntil(() -> viewWithText(visitors.getWindow().getDecorView(), "小林") != null));

        visitors.findViewById(R.id.tv_option_dating_footprint).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        clickText(ShadowDialog.getLatestDialog(), "你好，很高兴认识你");
        assertTrue(waitUntil(() -> !server.store.im.messages.isEmpty()));
        // The first message the server's IM store received must run from user 1 to user 2.
        JSONObject sent = server.store.im.messages.get(0);
        assertEquals("1", sent.getString("from"));
        assertEquals("2", sent.getString("to"));

        Intent chatWith2 = new Intent(home, ChatActivity.class).putExtra("uid", "2").putExtra("nickname", "小林");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith2).setup().get();
        // The chat screen shows the greeting, which the chat screen must have obtained through the
        // IM client.
        assertTrue(waitUntil(() -> viewWithText(chat.getWindow().getDecorView(), "你好，很高兴认识你") != null));
    }

    @Test
    public void greetingPastTheFreeOnesAsksToPay() throws Exception {
        // Three greetings are put straight into the store. The fourth, sent through the UI, gets
        // the pay dialog, and the count staying at 3 shows it was not recorded.
        JSONObject me = signIn(1);
        for (int i = 0; i < 3; i++) {
            server.store.dating.greet(me, 2, "你好");
        }
        DatingHomeActivity profile = Robolectric.buildActivity(DatingHomeActivity.class,
                new Intent(home, DatingHomeActivity.class).putExtra("user_id", "2")).setup().get();
        assertTrue(waitUntil(() -> viewWithText(profile.getWindow().getDecorView(), "小林") != null));
        profile.findViewById(R.id.btn_hi).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        clickText(ShadowDialog.getLatestDialog(), "你好，很高兴认识你");
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PayMakeFriendsActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(3, server.store.dating.greetingsSince(1, 0));
    }

    @Test
    public void makeFriendsTabListsThePeopleMostLikedFirstAndOpensAProfile() throws Exception {
        // User 1 likes user 2 beforehand, which is what puts that user ahead on the first page.
        // This test opens the tab without signing in.
        call(1, "pai-friend/choose-pair", "uid", "2", "type", "1", "source", "1", "refresh", "1");
        PaiFriendFragment friends = friendsTab();
        View page = friends.getView();
        // Page 0 is the tab's first list, and names reads its rows in display order.
        assertTrue(waitUntil(() -> names(friends.pages.get(0)).equals(List.of("小林", "站长"))));
        assertTrue(viewWithText(page, "26岁·165cm·设计师") != null && viewWithText(page, "30岁·178cm·工程师") != null);

        // The notice over the pages closes for good.
        assertTrue(viewWithText(page, "交友请保护好个人隐私，谨防诈骗") != null);
        // Closing the privacy notice removes its text from the view tree; the main looper is idled
        // first so the removal is done.
        page.findViewById(R.id.iv_close_tip_jiaoyou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewWithText(page, "交友请保护好个人隐私，谨防诈骗") == null);

        ((View) viewWithText(page, "女神").getParent()).performClick();
        assertTrue(waitUntil(() -> names(friends.pages.get(1)).equals(List.of("小林"))));
        ((View) viewWithText(friends.pages.get(1).recyclerView, "小林").getParent().getParent().getParent().getParent()).performClick();
        Intent profile = nextScreen();
        assertEquals(DatingHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("user_id"));
    }

    @Test
    public void greetingFromTheMakeFriendsTabArrivesInChat() throws Exception {
        ImCoreManager.clearLocalData();
        signIn(1);
        ((MyApplication) RuntimeEnvironment.getApplication()).initImClient();
        PaiFriendFragment friends = friendsTab();
        // Without a prior like, only one row is expected.
        assertTrue(waitUntil(() -> names(friends.pages.get(0)).equals(List.of("小林"))));

        // findViewById returns the first greet button in the list, which belongs to the only row.
        friends.pages.get(0).recyclerView.findViewById(R.id.iv_hi_item_jiaoyou).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        clickText(ShadowDialog.getLatestDialog(), "看了你的资料，可以交个朋友吗？");
        assertTrue(waitUntil(() -> !server.store.im.messages.isEmpty()));
        assertEquals(1, server.store.dating.greetingsSince(1, 0));
        JSONObject sent = server.store.im.messages.get(0);
        // The greeting goes out as an IM message from user 1 to user 2, besides being counted.
        assertEquals(List.of("1", "2"), List.of(sent.getString("from"), sent.getString("to")));

        Intent chatWith2 = new Intent(home, ChatActivity.class).putExtra("uid", "2").putExtra("nickname", "小林");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith2).setup().get();
        assertTrue(waitUntil(() -> viewWithText(chat.getWindow().getDecorView(), "看了你的资料，可以交个朋友吗？") != null));
    }

    /** The main tabs' 交友 page. */
    private PaiFriendFragment friendsTab() {
        // setup runs create, start and resume. The controller is kept so disconnect can tear the
        // activity down.
        mainTabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        return (PaiFriendFragment) openTab(mainTabs.get(), "交友");
    }

    /** The names the page's rows show, in order. */
    private static List<String> names(PaiFriendListFragment page) {
        List<String> names = new ArrayList<>();
        // A null recyclerView, before the page's view exists, gives an empty list, so waitUntil
        // keeps polling. Only attached children are read, so rows scrolled off screen are not
        // included.
        for (int i = 0; page.recyclerView != null && i < page.recyclerView.getChildCount(); i++) {
            TextView name = page.recyclerView.getChildAt(i).findViewById(R.id.tv_name_item_jiaoyou);
            // Children without the name view, such as non-person rows, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void myEncountersListThePairAndWhoLikesMe() throws Exception {
        // Only user 2's choice exists at first, so user 1's encounters show a greet action for
        // user 2.
        call(2, "pai-friend/choose-pair", "uid", "1", "type", "1", "source", "1", "refresh", "1");
        signIn(1);
        UrlJumper.jumpUrl(home, "pelmevex://myencounter?type=0", false);
        MyMeetActivity encounters = Robolectric.buildActivity(MyMeetActivity.class, nextScreen()).setup().get();
        ViewPager pages = encounters.findViewById(R.id.vp_content);
        // The link with type=0 opens a four-page pager on page index 2.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        assertTrue(waitUntil(() -> viewWithText(encounters.getWindow().getDecorView(), "打招呼") != null));

        // User 1 chooses back, which completes the pair. Page 0 then offers the send-message
        // button leading to chat.
        call(1, "pai-friend/choose-pair", "uid", "2", "type", "1", "source", "1", "refresh", "1");
        pages.setCurrentItem(0);
        // Idling lets the pager create and load the page it switched to.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitUntil(() -> viewWithText(encounters.getWindow().getDecorView(), "发消息") != null));
        viewWithText(encounters.getWindow().getDecorView(), "发消息").performClick();
        Intent chat = nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("uid"));
    }

    @Test
    public void matchmakerLinkShowsTheWeChatAccount() throws Exception {
        UrlJumper.jumpUrl(home, "pelmevex://meetmatchmaker", false);
        MatchmakerActivity matchmaker = Robolectric.buildActivity(MatchmakerActivity.class, nextScreen()).setup().get();
        assertEquals("微信号：pelmevex-yuelao", ((TextView) matchmaker.findViewById(R.id.tv_wx_account)).getText().toString());
    }

    @Test
    public void blacklistListsTheBlockedUserAndTakesTheBlockBack() throws Exception {
        signIn(1);
        // Type 0 with uid 2 puts user 2 on user 1's blacklist, as the later check of blockedBy(1)
        // relies on.
        call(1, "user/blacklist", "type", "0", "uid", "2");
        UrlJumper.jumpUrl(home, "pelmevex://blackList", false);
        Intent opened = nextScreen();
        assertEquals(MeetBlackListActivity.class.getName(), opened.getComponent().getClassName());
        MeetBlackListActivity blacklist = Robolectric.buildActivity(MeetBlackListActivity.class, opened).setup().get();
        assertTrue(waitUntil(() -> viewWithText(blacklist.getWindow().getDecorView(), "小林") != null));
        blacklist.findViewById(R.id.tv_remove_black_list).performClick();
        // Removing the block empties the server's list for user 1 first, and then the row
        // disappears from the screen.
        assertTrue(waitUntil(() -> server.store.dating.blockedBy(1).isEmpty()));
        assertTrue(waitUntil(() -> viewWithText(blacklist.getWindow().getDecorView(), "小林") == null));
    }

    @Test
    public void datingModeAsksForADatingNameAndSavesIt() throws Exception {
        // dating_mode is set in the server's base settings, and settings is rerun so the app
        // reloads them; the rerun also rebuilds home.
        server.store.baseSetting.put("dating_mode", 1);
        settings();
        signIn(1);
        NewFriendMeetActivity meet = Robolectric.buildActivity(NewFriendMeetActivity.class).setup().get();
        // In dating mode, the meet screen opens with a Custom2btnDialog asking for a dating name.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        Intent edit = nextScreen();
        assertEquals(EditDatingNameActivity.class.getName(), edit.getComponent().getClassName());
        EditDatingNameActivity name = Robolectric.buildActivity(EditDatingNameActivity.class, edit).setup().get();
        // Idling fills the list of suggested names before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        viewWithText(name.findViewById(R.id.rv_name), "山间小鹿").performClick();
        name.findViewById(R.id.tv_save).performClick();
        // Saving stores the picked name as the user's meet_name on the server, and then the edit
        // screen closes.
        assertTrue(waitUntil(() -> "山间小鹿".equals(server.store.user(1).getString("meet_name"))));
        assertTrue(waitUntil(name::isFinishing));
        // The meet screen is finished by hand, since nothing else closes it.
        meet.finish();
    }

    @Test
    public void privilegesPageShowsItsFourPages() {
        PrivilegeDescripActivity privileges = Robolectric.buildActivity(PrivilegeDescripActivity.class).setup().get();
        assertEquals(4, ((ViewPager) privileges.findViewById(R.id.viewpager)).getAdapter().getCount());
        privileges.findViewById(R.id.tv_back).performClick();
        assertTrue(privileges.isFinishing());
    }

    /** Calls the stand-in as user uid from a session of its own (form fields as name, value pairs). */
    private JSONObject call(int uid, String path, String... fields) throws Exception {
        // A new session for that user on each call, independent of the user signed in to the app.
        String token = server.store.openSession(server.store.user(uid));
        FormBody.Builder form = new FormBody.Builder();
        // fields holds name, value pairs in turn. An odd count makes fields[i + 1] throw on the
        // last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .header("authorization", "Bearer " + token);
        // try-with-resources closes the response body after it has been read.
        try (Response response = http.newCall(request.post(form.build()).build()).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            // The server answers with JSON, and a ret other than 0 fails the test with the whole
            // answer as the message.
            assertEquals(answer.toJSONString(), 0, answer.getIntValue("ret"));
            return answer;
        }
    }

    /** The next screen opened, waiting for answers of the server (a permission request, which names no screen, left aside). */
    private static Intent nextScreen() throws InterruptedException {
        Intent[] found = {null};
        assertTrue(waitUntil(() -> {
            // Drains the started-intent queue. Intents without a component, such as a permission
            // request, are consumed and dropped, and the loop moves on.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null) {
                    found[0] = intent;
                    return true;
                }
            }
            // False keeps waitUntil polling, so a screen started later by a server answer is still
            // caught.
            return false;
        }));
        return found[0];
    }

    private static void clickText(Dialog dialog, String text) {
        // Idles before the lookup so the dialog is laid out and shown, since viewWithText only
        // matches shown views. Idles after the click so its work has run.
        shadowOf(Looper.getMainLooper()).idle();
        viewWithText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is this, or null. */
    private static View viewWithText(View root, String text) {
        // The list is both the queue and the visited record. Children are appended while the loop
        // index advances, which gives a breadth-first walk over the view tree.
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int n = 0; n < views.size(); n++) {
            View view = views.get(n);
            // The match needs the whole text to be equal, not contained, and the view must be
            // shown. The first match in breadth-first order wins.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }
}
