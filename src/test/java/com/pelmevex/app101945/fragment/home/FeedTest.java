package com.pelmevex.app101945.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.ServerTest;
import com.pelmevex.app101945.activity.ChannelActivity;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app101945.fragment.circle.ZhiBuListFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The home tabs' feeds: channels with their forum and topic columns, modules, tribes. */
public class FeedTest extends ServerTest {

    private MainTabActivity main;

    /** Opens the main tabs and the tab of this name; returns its page. */
    private BaseHomeFragment openTab(String name) {
        if (main == null) {
            main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        }
        for (int i = 0; i < main.tabBar.getChildCount(); i++) {
            if (name.contentEquals(((TextView) main.tabBar.getChildAt(i)).getText())) {
                main.tabBar.getChildAt(i).performClick();
            }
        }
        return main.tabFragments.get(main.currentTab);
    }

    private ChannelFragment openChannel(String name) throws InterruptedException {
        final ChannelFragment channel = (ChannelFragment) openTab(name);
        assertTrue(waitUntil(() -> channel.channel != null));
        return channel;
    }

    private static View child(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getItemViewType() == viewType) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row of type " + viewType);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachChannelTabShowsItsTitleModulesAndColumns() throws Exception {
        String[][] tabs = {{"动态", "动态", "2"}, {"社区", "社区", "1"}, {"圈子", "圈子", "1"}, {"发现", "发现", "0"},
                {"我的", "我的", "0"}, {"频道", "动态", "2"}};
        for (String[] tab : tabs) {
            ChannelFragment channel = openChannel(tab[0]);
            assertEquals(tab[1], channel.titleView.getText().toString());
            assertTrue(channel.moduleAdapter.getAdapters().size() > 0);
            assertEquals(Integer.parseInt(tab[2]), channel.columns.size());
        }
        final HomeForumFragment forum = (HomeForumFragment) openChannel("动态").getCurrentColumn();
        assertTrue(waitUntil(() -> forum.delegateAdapter != null && forum.delegateAdapter.getAdapters().size() == 10));
    }

    @Test
    public void columnsLoadMoreToTheEndAndRefreshFromTheFirstPage() throws Exception {
        ChannelFragment channel = openChannel("动态");
        final HomeForumFragment forum = (HomeForumFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> forum.delegateAdapter != null && forum.delegateAdapter.getAdapters().size() == 10));
        for (int i = 0; i < 3 && forum.delegateAdapter.getFooterState() != 1105; i++) {
            forum.recyclerView.scrollToPosition(forum.delegateAdapter.getItemCount() - 1);
            waitUntil(() -> !forum.loadingMore);
        }
        assertEquals(12, forum.delegateAdapter.getAdapters().size());
        assertEquals(1105, forum.delegateAdapter.getFooterState());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(forum.swipeRefreshLayout)).onRefresh();
        assertTrue(waitUntil(() -> forum.delegateAdapter.getAdapters().size() == 10 && forum.page == 2));

        channel.viewPager.setCurrentItem(1);
        final HomeTopicFragment topic = (HomeTopicFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> topic.adapter != null && topic.adapter.getItemCount() == 11));
        topic.recyclerView.scrollToPosition(10);
        assertTrue(waitUntil(() -> topic.adapter.getItemCount() == 13));
        // Pulled down at the top: the refresh starts again from the first page, with the first cursor.
        topic.recyclerView.scrollToPosition(0);
        topic.onRefresh();
        assertTrue(waitUntil(() -> topic.adapter.getItemCount() == 11 && !topic.loading));
    }

    @Test
    public void columnHeadersOpenTheBoardAndTheTopic() throws Exception {
        ChannelFragment channel = openChannel("动态");
        final HomeForumFragment forum = (HomeForumFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> forum.forumId == 1));
        assertEquals("本地论坛", ((TextView) forum.getView().findViewById(R.id.tv_forum_name)).getText().toString());
        forum.rl_top_forum.performClick();
        Intent board = nextStarted();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("1", board.getStringExtra("fid"));

        channel.viewPager.setCurrentItem(1);
        final HomeTopicFragment topic = (HomeTopicFragment) channel.getCurrentColumn();
        assertTrue(waitUntil(() -> topic.topicName != null && "#周末去哪儿#".contentEquals(topic.topicName.getText())));
        topic.topLayout.performClick();
        Intent tag = nextStarted();
        assertEquals(PaiTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("7", tag.getStringExtra("tag_id"));
    }

    @Test
    public void channelLinkOpensTheChannelOfItsCid() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://channel?cid=5"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ChannelActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, link).setup().get();
        final ChannelFragment channel = (ChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(waitUntil(() -> channel.channel != null));
        assertEquals("社区", channel.titleView.getText().toString());
        assertEquals(1, channel.columns.size());
    }

    @Test
    public void tribeTabListsTribesSignedOutAndShowsTheOwnTribeSignedIn() throws Exception {
        final ZhiBuListFragment list = (ZhiBuListFragment) openTab("支部");
        assertTrue(waitUntil(() -> list.tribes.size() == 2));
        assertEquals("城南支部", list.tribes.get(0).name);
        assertEquals(1, list.tribes.get(0).index);

        signIn(1);
        main = null;
        final DangZhiBuFragment tribe = (DangZhiBuFragment) openTab("支部");
        assertTrue(waitUntil(() -> tribe.tabs.size() == 2 && tribe.tabs.get(0).isResumed()));
        assertEquals("活动", tribe.tabNames.get(1));
        assertEquals(1, tribe.tribeId);
    }
}
