/*
 * Robolectric tests of the home tabs, run against the test server of ServerTest, whose store some
 * tests write to directly. Each test opens a tab of MainTabActivity, waits with waitUntil for the
 * server's data to reach the fragments, then checks the rows shown and the activities their taps
 * start. The activity is built once and kept in main, and it is reset after signIn so that the
 * tabs are built again for the new user. Started intents are read one at a time from the
 * application's shadow through nextStarted, so each tap needs its own read. Ad statistics are
 * checked through the AdStat log tag.
 */
package com.pelmevex.app101945.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.ForumTest;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.ServerTest;
import com.pelmevex.app101945.activity.ChannelActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.MyMeetActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.activity.coupon.CouponActivity;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.fragment.circle.DangZhiBuActivity;
import com.pelmevex.app101945.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app101945.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;


/** The home tabs' feeds: channels with their forum and topic columns, modules, tribes. */
public class FeedTest extends ServerTest {

    /**
     * Shared by every openTab call in one test. Setting it to null after signIn makes the next
     * openTab build a new activity, and main then points at it.
     */
    private MainTabActivity main;

    /** Opens the main tabs and the tab of this name; returns its page. */
    private BaseHomeFragment openTab(String name) {
        // setup() drives the activity through create, start and resume, so its tabs exist before
        // openTab looks for one.
        if (main == null) {
            main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        }
        return openTab(main, name);
    }

    private ChannelFragment openChannel(String name) throws InterruptedException {
        // The cast throws if the named tab holds anything other than a channel page. The wait
        // fails the test if the channel's data never arrives.
        final ChannelFragment channel = (ChannelFragment) openTab(name);
        assertTrue(waitUntil(() -> channel.channel != null));
        return channel;
    }

    /** The shown row of the module of this view type in the list. */
    private static View child(RecyclerView list, int viewType) throws InterruptedException {
        // A one-element array, because the lambda may only capture effectively final locals but
        // has to hand a row back.
        View[] row = {null};
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each attached child is mapped, through its adapter position, to the module
                // (sub-adapter) that holds it. The module's first view type stands for the whole
                // module. When several children match, the last one wins, and a later child that
                // doesn't match keeps the earlier row.
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                DelegateAdapter.Adapter module = ((DelegateAdapter) list.getAdapter()).findAdapterByPosition(position).second;
                row[0] = module.getItemViewType(0) == viewType ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        // The wait's own result is ignored above, so this check is what fails the test, naming the
        // missing view type.
        assertNotNull("no row of type " + viewType, row[0]);
        return row[0];
    }

    /**
     * Each call consumes one started intent, in the order the activities were started, and gives
     * null when none is left. A tap whose intent is never read would shift every later read by
     * one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachChannelTabShowsItsTitleModulesAndColumns() throws Exception {
        // Each row holds the tab to open, the title that tab's channel should show, and its number
        // of columns. For example, the last row expects that tab to show the first tab's title
        // with 2 columns.
        String[][] tabs = {{"动态", "动态", "2"}, {"社区", "社区", "1"}, {"圈子", "圈子", "1"}, {"发现", "发现", "0"},
                {"我的", "我的", "0"}, {"频道", "动态", "2"}};
        for (String[] tab : tabs) {
            ChannelFragment channel = openChannel(tab[0]);
            assertEquals(tab[1], channel.titleView.getText().toString());
            assertTrue(channel.moduleAdapter.getAdapters().size() > 0);
            assertEquals(Integer.parseInt(tab[2]), channel.columns.size());
        }
        // The column shown first in this channel is the forum column, which is expected to build
        // 10 modules.
        final HomeForumFragment forum = (HomeForumFragment) openChannel("动态").getCurrentColumn();
        assertTrue(waitUntil(() -> forum.delegateAdapter != null && forum.delegateAdapter.getAdapters().size() == 10));
    }

    @Test
    public void columnsLoadMoreToTheEndAndRefreshFromTheFirstPage() throws Exception {
        ChannelFragment channel = openChannel("动态");
        final HomeForumFragment forum = (HomeForumFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> forum.delegateAdapter != null && forum.delegateAdapter.getAdapters().size() == 10));
        // Scrolls to the last item to trigger loading more, at most three times. The loop stops
        // early once the footer state reaches 1105, the value asserted below. After each scroll it
        // waits for the load to finish before the next one.
        for (int i = 0; i < 3 && forum.delegateAdapter.getFooterState() != 1105; i++) {
            forum.recyclerView.scrollToPosition(forum.delegateAdapter.getItemCount() - 1);
            waitUntil(() -> !forum.loadingMore);
        }
        // The first page gives 10 modules, and loading more raises that to 12.
        assertEquals(12, forum.delegateAdapter.getAdapters().size());
        assertEquals(1105, forum.delegateAdapter.getFooterState());
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read by reflection and onRefresh is called as a pull would call it. A renamed field
        // would make getDeclaredField throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(forum.swipeRefreshLayout)).onRefresh();
        // The refresh drops the modules loaded later, which brings the count back to 10, with page
        // at 2.
        assertTrue(waitUntil(() -> forum.delegateAdapter.getAdapters().size() == 10 && forum.page == 2));

        // The second column (index 1) is the topic column.
        channel.viewPager.setCurrentItem(1);
        final HomeTopicFragment topic = (HomeTopicFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> topic.adapter != null && topic.adapter.getItemCount() == 11));
        topic.recyclerView.scrollToPosition(10);
        // The first page shows 11 items. Scrolling to position 10 loads the next page, which gives
        // 13.
        assertTrue(waitUntil(() -> topic.adapter.getItemCount() == 13));
        // Pulled down at the top: the refresh starts again from the first page, with the first cursor.
        topic.recyclerView.scrollToPosition(0);
        topic.onRefresh();
        assertTrue(waitUntil(() -> topic.adapter.getItemCount() == 11 && !topic.loading));
        // A post of the column opens its page, which shows it.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) text(main, "山顶看日出").getParent()).performClick();
        PaiDetailActivity post = Robolectric.buildActivity(PaiDetailActivity.class, nextStarted()).setup().get();
        assertTrue(waitUntil(() -> text(post, "山顶看日出") != null));
    }

    /** The thread page that the started link opens holds this thread (not a missing one). */
    private static void opensThread(String title) throws Exception {
        // Consumes the next started intent, so it must follow the tap that started the thread
        // page.
        assertTrue(ForumTest.page(ForumTest.threadPage(nextStarted())).contains("<h1>" + title + "</h1>"));
    }

    @Test
    public void forumColumnListsTheBoardsThreadsAndANewOneAfterARefresh() throws Exception {
        ChannelFragment channel = openChannel("动态");
        final HomeForumFragment forum = (HomeForumFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> forum.delegateAdapter != null && forum.delegateAdapter.getAdapters().size() == 10));
        // The board's latest threads, newest (12) first; a row's tap opens its thread.
        assertTrue(waitUntil(() -> text(main, "新开的面馆怎么样") != null));
        View row = text(main, "新开的面馆怎么样");
        // Walks up from the title to the nearest ancestor that handles clicks, which is the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        opensThread("新开的面馆怎么样");

        // Published straight into the server's store as user 2 on board "1". The assert after it
        // shows the list doesn't have it yet, so only the refresh can bring it in.
        server.store.forum.publish(server.store.user(2), "1", 1, "河边新开了咖啡馆", "环境不错", 0, new JSONObject());
        assertNull(text(main, "河边新开了咖啡馆"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(forum.swipeRefreshLayout)).onRefresh();
        assertTrue(waitUntil(() -> text(main, "河边新开了咖啡馆") != null));
    }

    @Test
    public void columnHeadersOpenTheBoardAndTheTopic() throws Exception {
        ChannelFragment channel = openChannel("动态");
        final HomeForumFragment forum = (HomeForumFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> forum.forumId == 1));
        // Waiting for forumId first ensures the header has been filled before its name is read.
        assertEquals("本地论坛", ((TextView) forum.getView().findViewById(R.id.tv_forum_name)).getText().toString());
        forum.rl_top_forum.performClick();
        Intent board = nextStarted();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        // The board id travels as a string extra, not an int.
        assertEquals("1", board.getStringExtra("fid"));

        channel.viewPager.setCurrentItem(1);
        final HomeTopicFragment topic = (HomeTopicFragment) channel.getCurrentColumn();
        // getText gives a CharSequence, so contentEquals compares it. The null check covers the
        // header view not being bound yet.
        assertTrue(waitUntil(() -> topic.topicName != null && "#周末去哪儿#".contentEquals(topic.topicName.getText())));
        topic.topLayout.performClick();
        Intent tag = nextStarted();
        assertEquals(PaiTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("7", tag.getStringExtra("tag_id"));
    }

    @Test
    public void modulesShowAndOpenTheirTargets() throws Exception {
        ChannelFragment dynamic = openChannel("动态");
        // Ad carousel: its first ad is reported once shown, and a tap opens its link and is reported.
        ViewGroup pager = (ViewGroup) ((ViewGroup) child(dynamic.moduleList, 1009)).findViewById(R.id.viewpager);
        assertTrue(waitUntil(() -> pager.getChildCount() > 0));
        assertTrue(logged("exposure 4_1 31 本地生活节开幕"));
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("pelmevex://channel?cid=5", nextStarted().getDataString());
        // The pager's child 0 need not be the first ad, so a click reported for either ad is
        // accepted.
        assertTrue(logged("click 4_1 31 本地生活节开幕") || logged("click 4_1 32 周末去哪儿玩"));
        // Swiped on to the second ad: it opens its thread.
        ViewPager ads = (ViewPager) pager;
        // Moves to the odd position of the current pair without animation. For example, 4 gives 5
        // and 7 stays 7. With the two ads alternating, an odd position holds the second ad.
        ads.setCurrentItem(ads.getCurrentItem() - ads.getCurrentItem() % 2 + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < ads.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset. Only
            // that page's content is clicked.
            if (ads.getChildAt(i).getLeft() == ads.getScrollX()) {
                ((ViewGroup) ads.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        assertTrue(logged("click 4_1 32 周末去哪儿玩"));
        opensThread("周末去哪儿玩");
        // Text entrance: one text per item, each opening its link.
        TextView entrance = (TextView) ((ViewGroup) child(dynamic.moduleList, 205)).getChildAt(0);
        assertEquals("本地论坛", entrance.getText().toString());
        entrance.performClick();
        assertEquals(ForumPlateActivity.class.getName(), nextStarted().getComponent().getClassName());

        ChannelFragment community = openChannel("社区");
        assertEquals("搜索帖子、用户", ((TextView) child(community.moduleList, 131)).getText().toString());
        // 212 is the topic module, whose own list holds one text view per topic.
        RecyclerView topics = child(community.moduleList, 212).findViewById(R.id.recyclerView);
        assertEquals("#周末去哪儿#", ((TextView) topics.getChildAt(0)).getText().toString());
        topics.getChildAt(0).performClick();
        assertEquals("pelmevex://channel?cid=1", nextStarted().getDataString());
        View threeImage = child(community.moduleList, 113);
        assertEquals("图书馆新开了自习室", ((TextView) threeImage.findViewById(R.id.tv_title)).getText().toString());
        threeImage.performClick();
        opensThread("图书馆新开了自习室");
        // The tap on the three-image row must also log this item event under AdStat.
        assertTrue(logged("item_click 113 0 2 8"));
        threeImage.findViewById(R.id.iv_close).performClick();
        // Closing the three-image module removes it, leaving two modules.
        assertEquals(2, community.moduleAdapter.getAdapters().size());

        ChannelFragment circle = openChannel("圈子");
        View follow = child(circle.moduleList, 120);
        assertEquals("小林", ((TextView) follow.findViewById(R.id.tv_name)).getText().toString());
        follow.performClick();
        opensThread("早市的草莓很甜");
        follow.findViewById(R.id.tv_unfollow).performClick();
        // Unfollowing the only followed user removes the follow module, leaving none.
        assertEquals(0, circle.moduleAdapter.getAdapters().size());

        ChannelFragment find = openChannel("发现");
        View rank = child(find.moduleList, 117);
        assertEquals("#周末去哪儿#", ((TextView) rank.findViewById(R.id.tv_name)).getText().toString());
        rank.performClick();
        assertEquals("pelmevex://channel?cid=1", nextStarted().getDataString());
        // The row of module type 1170 holds the button that starts a new topic.
        child(find.moduleList, 1170).findViewById(R.id.rel_newtopic).performClick();
        assertEquals(PaiNewTopicActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myTabLeadsToSignInThenToOnesOwnPageWalletCouponsAndEncounters() throws Exception {
        // Only waits until the module rows are shown, so the entries below can be found by their
        // text.
        child(openChannel("我的").moduleList, 205);
        for (String name : new String[]{"我的主页", "钱包", "卡券", "我的邂逅"}) {
            text(main, name).performClick();
            Intent next = nextStarted();
            // Signed out, the own page is built and finishes at once after starting sign-in, so
            // the sign-in intent is the one after it.
            if (PersonHomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                // One's own page without a signed-in user sends to sign-in and closes.
                assertTrue(Robolectric.buildActivity(PersonHomeActivity.class, next).setup().get().isFinishing());
                next = nextStarted();
            }
            // The entry's name is the assertion message, which tells which entry failed.
            assertEquals(name, LoginActivity.class.getName(), next.getComponent().getClassName());
        }

        signIn(2);
        main = null;
        // main was reset above, so this builds a new activity for the signed-in user 2.
        child(openChannel("我的").moduleList, 205);
        text(main, "我的主页").performClick();
        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class, nextStarted()).setup().get();
        assertTrue(waitUntil(() -> text(page, "小林") != null));
        text(main, "钱包").performClick();
        MyWalletDetailActivity wallet = Robolectric.buildActivity(MyWalletDetailActivity.class, nextStarted()).setup().get();
        assertTrue(waitUntil(() -> "8.50元".contentEquals(((TextView) wallet.findViewById(R.id.tv_balance)).getText())));
        text(main, "卡券").performClick();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, nextStarted()).setup().get();
        assertTrue(waitUntil(() -> text(coupons, "全部(3)") != null));
        text(main, "我的邂逅").performClick();
        MyMeetActivity encounters = Robolectric.buildActivity(MyMeetActivity.class, nextStarted()).setup().get();
        // The encounters page is expected to hold four pages in its ViewPager.
        assertEquals(4, ((ViewPager) encounters.findViewById(R.id.vp_content)).getAdapter().getCount());
    }

    private static boolean logged(String event) {
        // The message must equal the event exactly. Other tags are not looked at.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStat")) {
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void channelLinkOpensTheChannelOfItsCid() throws Exception {
        // setPackage limits resolution to this app, so the check below proves the app's own
        // manifest maps the link to ChannelActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://channel?cid=5"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ChannelActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, link).setup().get();
        // ChannelActivity hosts the channel page in fl_container.
        final ChannelFragment channel = (ChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(waitUntil(() -> channel.channel != null));
        assertEquals("社区", channel.titleView.getText().toString());
        // The channel of cid 5 is expected to show that title and a single column.
        assertEquals(1, channel.columns.size());
    }

    @Test
    public void tribeTabListsTribesSignedOutAndShowsTheOwnTribeSignedIn() throws Exception {
        final ZhiBuListFragment list = (ZhiBuListFragment) openTab("支部");
        // Signed out, this tab gives the tribe list, and the server is expected to return two
        // tribes.
        assertTrue(waitUntil(() -> list.tribes.size() == 2));
        assertEquals("城南支部", list.tribes.get(0).name);
        assertEquals(1, list.tribes.get(0).index);
        // A tribe's row opens its page by the tribe's link.
        assertTrue(waitUntil(() -> list.recyclerView.getChildCount() == 2));
        list.recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row starts an implicit link intent, so the test checks which activity it resolves to
        // and the tid it carries.
        assertEquals(DangZhiBuActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);
        assertEquals("1", opened.getData().getQueryParameter("tid"));

        signIn(1);
        main = null;
        // Signed in as user 1, the same tab gives the user's own tribe page instead of the list.
        final DangZhiBuFragment tribe = (DangZhiBuFragment) openTab("支部");
        // The first tab must be resumed because its view is read just below.
        assertTrue(waitUntil(() -> tribe.tabs.size() == 2 && tribe.tabs.get(0).isResumed()));
        assertEquals("活动", tribe.tabNames.get(1));
        assertEquals(1, tribe.tribeId);
        // The pull-refresh view wraps the real RecyclerView, which carries the adapter.
        final RecyclerView feed = ((QfPullRefreshRecycleView) tribe.tabs.get(0).getView().findViewById(R.id.recyclerView)).getRecycleView();
        assertTrue(waitUntil(() -> ((BaseQfDelegateAdapter) feed.getAdapter()).getAdapters().size() == 2));
    }

    @Test
    public void aMemberOfNoTribeGetsTheAlertAndAnUnknownChannelOffersARetry() throws Exception {
        signIn(2);
        final DangZhiBuFragment tribe = (DangZhiBuFragment) openTab("支部");
        // User 2 belongs to no tribe, so the page fills its alert layout and builds no tabs.
        assertTrue(waitUntil(() -> tribe.alertLayout.getChildCount() == 2));
        assertEquals("你还没有加入支部", ((TextView) tribe.alertLayout.getChildAt(0)).getText().toString());
        assertTrue(tribe.tabs.isEmpty());

        // cid 9 names no channel. The intent is handed straight to the activity, so no resolution
        // is needed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://channel?cid=9"));
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, link).setup().get();
        final ChannelFragment channel = (ChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(waitUntil(() -> ShadowToast.showedToast("频道不存在")));
        // The channel field stays null after the failed load.
        assertNull(channel.channel);
    }
}
