package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.activity.StartActivity;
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
import user.UserManager;

/** The board tab of the main tabs, its threads and what a new user does with them. */
public class ForumTest extends ServerTest {

    private Application app;
    private MainTabActivity main;
    private ForumPlateFragment board;

    @Before
    public void newUserOnTheBoardTab() throws Exception {
        UserManager.getInstance().clearUser();
        AppConstants.privacyAgreed = false;
        YoungModeState.useBaseFunctionMode = false;
        app = RuntimeEnvironment.getApplication();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.privacyDialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        board = (ForumPlateFragment) main.tabFragments.get(main.currentTab);
        assertTrue(waitUntil(() -> board.pagerAdapter != null && tab(0) != null && tab(0).page > 1));
    }

    private ForumPlateTabFragment tab(int position) {
        return (ForumPlateTabFragment) board.pagerAdapter.pages[position];
    }

    /** Waits until the tab has listed all its threads: near the end of the list the next page loads by itself. */
    private void waitForAll(ForumPlateTabFragment tab) throws InterruptedException {
        assertTrue(waitUntil(() -> {
            if (tab.delegateAdapter.getFooterState() == 1104) {
                tab.recyclerView.scrollToPosition(tab.delegateAdapter.getItemCount() - 1);
                tab.moreLoader.onScrolled(tab.recyclerView, 0, 1);
            }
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
        assertEquals(4, latest.page);
    }

    @Test
    public void typeAndSortPicksReloadTheTab() throws Exception {
        ForumPlateTabFragment latest = tab(0);
        // The title opens the types: "全部", "闲聊", "求助".
        TextView title = main.findViewById(R.id.tv_forum_name);
        title.performClick();
        LinearLayout types = (LinearLayout) ((ScrollView) board.typePopup.getContentView()).getChildAt(0);
        types.getChildAt(2).performClick();
        assertTrue(waitUntil(() -> latest.typeId == 2));
        waitForAll(latest);
        // The help threads, newest first: 10, 7, 5, 2.
        assertEquals("2", latest.cursors);
        assertEquals("求助", title.getText().toString());

        // Sorted by the last reply, thread 2 (replied last) comes ahead of 10, 7 and 5.
        LinearLayout sorts = (LinearLayout) board.filterPopup.getContentView();
        sorts.getChildAt(1).performClick();
        assertTrue(waitUntil(() -> latest.sortId == 1));
        waitForAll(latest);
        assertEquals("5", latest.cursors);
    }

    @Test
    public void pullingTheBoardDownReloadsTheShownTabAndStopsTheSpinner() throws Exception {
        ViewPager pager = main.findViewById(R.id.viewpager);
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

        ForumState.mark(server.store.forum.thread(12), "likes", 1, true);
        SwipeRefreshLayout refresh = main.findViewById(R.id.srf_refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertTrue(waitUntil(() -> !refresh.isRefreshing()));
        waitForAll(hot);
        assertEquals("11", hot.cursors);
    }
}
