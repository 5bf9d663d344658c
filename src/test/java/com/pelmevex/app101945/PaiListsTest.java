/*
 * Exercises the pai lists against the server inherited from ServerTest: the week-hot activity, the
 * 热门 tab in MainTabActivity with its period popup, paging and pull-to-refresh, post detail pages
 * with likes, replies and emoji, the topic square, and a post's like list. Rows are found by their
 * text through PhotoEditTest.withText, and list contents are read with texts, which walks the view
 * tree breadth first. A tap on a row clicks the row's parent view, then reads the next started
 * intent from the application shadow and builds the target activity from it. Steps that depend on
 * the server wait with waitUntil; steps that are purely UI idle the main looper.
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
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.activity.Pai.PaiTopicSquareActivity;
import com.pelmevex.app101945.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app101945.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import api.PaiApi;
import http.HttpClient;
import router.QfRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The pai lists: the hot posts (the 热门 tab: today's, the week's, the month's) and a post's page, the topic square's two pages, a post's likes. */
public class PaiListsTest extends ServerTest {

    @Test
    public void weekHotListsThisWeeksPostsMostLikedFirst() throws Exception {
        // A type of 1 selects the week, which the title confirms as 本周热门.
        Intent week = new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotActivity.class).putExtra("type", 1);
        Pai_WeekorMonthHotActivity hot = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class, week).setup().get();
        assertEquals("本周热门", ((TextView) hot.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        // Waits until the server's list has filled the adapter before any row text is read.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 4));
        List<String> shown = texts(list, R.id.tv_content_pai_hot);
        // The post texts read most liked first, and an older post, 雨后的老街, is absent from the week.
        assertEquals(List.of("家门口新开的面馆，味道不错", "周末爬山，山顶的云海太美了", "今早的第一缕阳光"), shown);
        assertNull(withText(list, "雨后的老街"));

        ((View) withText(list, "家门口新开的面馆，味道不错").getParent()).performClick();
        // The tapped row starts PaiDetailActivity with the post's id as a string extra, here
        // "102".
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("id"));
    }

    @Test
    public void hotTabListsThisMonthsPostsLoadsTheNextPageAndOpensAPost() throws Exception {
        // The tab opens on the month period, shown in the tab bar's title.
        Pai_WeekorMonthHotWithChooseFragment hot = hotTab();
        assertEquals("本月热门", hot.binding.mainTabBar.getTitleView().getText().toString());
        RecyclerView list = hot.binding.recyclerView.getRecycleView();
        // The first page gives 11 adapter items; the next page adds one more, reaching 12.
        assertTrue(waitUntil(() -> hot.adapter.getItemCount() == 11));
        assertEquals(List.of("家门口新开的面馆，味道不错", "周末爬山，山顶的云海太美了"), texts(list, R.id.tv_content_pai_hot).subList(0, 2));
        // The post 去年的雪 is not part of the month list.
        assertNull(withText(list, "去年的雪"));

        // Scrolling far past the end requests the next page, and the wait checks both the new
        // count and that the new post's row is bound.
        list.scrollBy(0, 20000);
        assertTrue(waitUntil(() -> hot.adapter.getItemCount() == 12 && withText(list, "老家的小院") != null));
        ((View) withText(list, "老家的小院").getParent()).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The post from the second page opens with id 112.
        assertEquals("112", detail.getStringExtra("id"));
    }

    @Test
    public void hotTabSwitchesToTodayAndThisWeek() throws Exception {
        Pai_WeekorMonthHotWithChooseFragment hot = hotTab();
        TextView title = hot.binding.mainTabBar.getTitleView();
        RecyclerView list = hot.binding.recyclerView.getRecycleView();
        assertTrue(waitUntil(() -> hot.adapter.getItemCount() == 11));

        // Choosing today narrows the list to a single post, and the title follows the chosen
        // period.
        choose(title, "今日热门");
        assertEquals("今日热门", title.getText().toString());
        assertTrue(waitUntil(() -> texts(list, R.id.tv_content_pai_hot).equals(List.of("今早的第一缕阳光"))));
        // Choosing the week gives the same three posts, in the same order, as the week activity.
        choose(title, "本周热门");
        assertTrue(waitUntil(() -> texts(list, R.id.tv_content_pai_hot).size() == 3));
        assertEquals("家门口新开的面馆，味道不错", texts(list, R.id.tv_content_pai_hot).get(0));
        assertNull(withText(list, "雨后的老街"));
    }

    @Test
    public void pullingTheHotTabShowsTheLikesGivenSince() throws Exception {
        Pai_WeekorMonthHotWithChooseFragment hot = hotTab();
        RecyclerView list = hot.binding.recyclerView.getRecycleView();
        assertTrue(waitUntil(() -> hot.adapter.getItemCount() == 11));
        String climb = "周末爬山，山顶的云海太美了";
        // The climbing post starts in second place.
        assertEquals(1, texts(list, R.id.tv_content_pai_hot).indexOf(climb));
        signIn(2);
        // User 2 likes post 101 straight through PaiApi, so the list on screen is not told about
        // it.
        HttpClient.getInstance().create(PaiApi.class).likeItem("101", 0, 0).execute();

        // Only the pull reloads the list; afterwards the climbing post shows 2 likes and moves to
        // first.
        pullDown(hot.binding.recyclerView);
        assertTrue(waitUntil(() -> texts(list, R.id.tv_content_pai_hot).indexOf(climb) == 0));
        assertEquals("2", ((TextView) ((View) withText(list, climb).getParent()).findViewById(R.id.tv_like_pai_hot)).getText().toString());
        // The store holds likes from users 1 and 2 on pai 101, which is the climbing post.
        assertEquals(Set.of(1, 2), server.store.media.likes("pai", 101));
    }

    @Test
    public void postsOpenedFromTheHotTabShowTheirOwnTextAndComments() throws Exception {
        Pai_WeekorMonthHotWithChooseFragment hot = hotTab();
        RecyclerView list = hot.binding.recyclerView.getRecycleView();
        assertTrue(waitUntil(() -> hot.adapter.getItemCount() == 11));
        PaiDetailActivity noodles = openPost(list, "家门口新开的面馆，味道不错");
        // The page is checked only once its comments have loaded; the noodle post shows its own
        // comment, count 5 and 2 likes.
        assertTrue(waitUntil(() -> text(noodles, "记下了") != null));
        assertNotNull(text(noodles, "家门口新开的面馆，味道不错"));
        assertEquals("5", ((TextView) noodles.findViewById(R.id.pai_comment_num)).getText().toString());
        assertEquals("2", ((TextView) noodles.findViewById(R.id.pai_zan_num)).getText().toString());
        // A comment from the climbing post is absent here, so each page shows only its own
        // replies.
        assertNull(text(noodles, "下次约上一起去"));

        // The same list is tapped again for another post, and its page is built fresh from the new
        // intent.
        PaiDetailActivity climb = openPost(list, "周末爬山，山顶的云海太美了");
        assertTrue(waitUntil(() -> text(climb, "下次约上一起去") != null));
        assertNotNull(text(climb, "小林"));
        assertEquals("3", ((TextView) climb.findViewById(R.id.pai_comment_num)).getText().toString());
        assertNull(text(climb, "记下了"));

        // A post that the server doesn't hold (as the router can be handed) says so.
        Intent unknown = QfRouter.getIntent(RuntimeEnvironment.getApplication(), QfRouterClass.PaiDetailActivity).putExtra("id", "999");
        // The id "999" has no post on the server, so the page shows the not-found message.
        PaiDetailActivity none = Robolectric.buildActivity(PaiDetailActivity.class, unknown).setup().get();
        assertTrue(waitUntil(() -> text(none, "该动态不存在或已被删除") != null));
    }

    @Test
    public void aPostIsLikedThenAnsweredByASecondUser() throws Exception {
        Pai_WeekorMonthHotWithChooseFragment hot = hotTab();
        RecyclerView list = hot.binding.recyclerView.getRecycleView();
        assertTrue(waitUntil(() -> hot.adapter.getItemCount() == 11));
        String climb = "周末爬山，山顶的云海太美了";
        assertEquals(1, texts(list, R.id.tv_content_pai_hot).indexOf(climb));
        PaiDetailActivity post = openPost(list, climb);
        TextView likes = post.findViewById(R.id.pai_zan_num);
        // The like count is awaited, since the page loads it from the server.
        assertTrue(waitUntil(() -> "1".equals(likes.getText().toString())));
        // Liking while signed out starts LoginActivity and leaves the count at 1.
        post.findViewById(R.id.rl_pai_detail_like).performClick();
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("1", likes.getText().toString());
        // 站长 liked the post earlier and signs in on the page that opened: the post shows that like.
        LoginTest.passwordLogin(LoginTest.accountLogin(Robolectric.buildActivity(LoginActivity.class, gate).setup().get()), "站长", "admin123");
        ImageView liked = post.findViewById(R.id.imv_like);
        // The icon is compared by the resource it was created from; the wait covers the page
        // reloading after sign-in. The count stays 1 because that like was already counted.
        assertTrue(waitUntil(() -> shadowOf(liked.getDrawable()).getCreatedFromResId() == R.mipmap.ic_forum_like_selected));
        assertEquals("1", likes.getText().toString());
        // The finish button closes the page so that the next tap opens a new one.
        post.findViewById(R.id.btn_finish).performClick();
        assertTrue(post.isFinishing());

        // Signed in as user 2, the post is opened again from the same list.
        signIn(2);
        PaiDetailActivity second = openPost(list, climb);
        TextView count = second.findViewById(R.id.pai_zan_num);
        assertTrue(waitUntil(() -> "1".equals(count.getText().toString())));
        second.findViewById(R.id.rl_pai_detail_like).performClick();
        // The count shows 2 at once, before the server has confirmed, so the store is then awaited
        // separately.
        assertEquals("2", count.getText().toString());
        assertTrue(waitUntil(() -> server.store.media.likes("pai", 101).equals(Set.of(1, 2))));
        second.findViewById(R.id.btn_finish).performClick();
        // Pulling the hot list afterwards moves the climbing post to first.
        pullDown(hot.binding.recyclerView);
        assertTrue(waitUntil(() -> texts(list, R.id.tv_content_pai_hot).indexOf(climb) == 0));

        // User 1 opens the post again to reply.
        signIn(1);
        PaiDetailActivity again = openPost(list, climb);
        // The post's comments are awaited before the write-comment area is tapped.
        assertTrue(waitUntil(() -> text(again, "下次约上一起去") != null));
        ((View) again.findViewById(R.id.img_write_comment).getParent()).performClick();
        // The send button is reached only after the write-comment area's parent has been tapped.
        View send = again.findViewById(R.id.btn_pai_detail_replay);
        assertTrue(send.isShown());
        // Sending an empty reply only shows the 请输入回复内容 toast.
        send.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        EditText box = again.findViewById(R.id.et_pai_detail_replay);
        // The emoji panel shows the emoji pictures and types the picked one.
        again.findViewById(R.id.et_pai_face_img).performClick();
        // Idling lets the emoji panel lay out its pages before the first one is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's first page is a GridView of emoji, and the first cell's text holds one
        // ImageSpan picture.
        android.widget.GridView emojis = (android.widget.GridView) ((ViewPager) again.findViewById(R.id.emoji_viewpager)).getChildAt(0);
        android.text.Spanned emoji = (android.text.Spanned) ((TextView) emojis.getChildAt(0)).getText();
        assertEquals(1, emoji.getSpans(0, emoji.length(), android.text.style.ImageSpan.class).length);
        // Picking the first cell types the code [s:1] into the box, drawn by an ImageSpan, ahead
        // of the words appended after it.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        box.append("山顶冷不冷？");
        assertEquals("[s:1]山顶冷不冷？", box.getText().toString());
        assertEquals(1, box.getText().getSpans(0, box.length(), android.text.style.ImageSpan.class).length);
        // The count moves from 3 to 4, and the new row shows the same code drawn with a single
        // ImageSpan.
        send.performClick();
        TextView comments = again.findViewById(R.id.pai_comment_num);
        assertTrue(waitUntil(() -> "4".equals(comments.getText().toString())));
        assertTrue(waitUntil(() -> withText(again.findViewById(R.id.recyclerView), "[s:1]山顶冷不冷？") != null));
        android.text.Spanned row = (android.text.Spanned) ((TextView) withText(again.findViewById(R.id.recyclerView), "[s:1]山顶冷不冷？")).getText();
        assertEquals(1, row.getSpans(0, row.length(), android.text.style.ImageSpan.class).length);
        // After sending, the page is still open and its like count still shows.
        assertTrue(again.findViewById(R.id.pai_zan_num).isShown());
        assertFalse(again.isFinishing());
        // The store keeps the raw text with the code and user 1 as its author, as the first entry
        // of replies(0, 101).
        JSONObject reply = server.store.media.replies(0, 101).getJSONObject(0);
        assertEquals("[s:1]山顶冷不冷？", reply.getString("content"));
        assertEquals(1, reply.getIntValue("user_id"));
    }

    /** Taps the post of this text in the hot list and shows the page it opens. */
    private static PaiDetailActivity openPost(RecyclerView list, String content) {
        ((View) withText(list, content).getParent()).performClick();
        // The click only records a start request, so the page is built here from that intent; each
        // call consumes the next started intent.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(PaiDetailActivity.class, detail).setup().get();
    }

    /** The main tabs' 热门 page. */
    private static Pai_WeekorMonthHotWithChooseFragment hotTab() {
        // A full MainTabActivity is set up so that the fragment lives in its real host.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // openTab selects the 热门 tab, and its fragment is cast to the hot fragment whose binding
        // and adapter the tests read.
        return (Pai_WeekorMonthHotWithChooseFragment) openTab(main, "热门");
    }

    /** Taps the title and, in the popup it opens, the period of this name. */
    private static void choose(TextView title, String period) {
        title.performClick();
        // The period list opens in the latest PopupWindow the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        withText(popup.getContentView(), period).performClick();
        // Picking an entry must also close the popup.
        assertTrue(!popup.isShowing());
    }

    /** Drags the list down from its top by half the screen, as a finger pulls it to refresh. */
    private static void pullDown(View view) {
        // Every event shares the same downTime, and each move comes 16 ms after the last.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The press starts at y 10, near the top of the list.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves run from y 40 to 1000 in steps of 30, 33 moves in all, before the finger lifts at
        // 1000.
        for (int y = 40; y <= 1000; y += 30) {
            // time += 16 advances the clock before it is passed, so each move carries a later
            // event time than the one before it.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, x, 1000, 0));
        // The spinner's animation runs as frames are drawn; the refresh starts once it has come to rest.
        for (int frame = 0; frame < 3; frame++) {
            // Three rounds, each one drawn frame followed by 500 ms of main-looper time.
            drawFrame(view.getRootView());
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws the window as the display does a frame: at the frame's time. */
    private static void drawFrame(View root) {
        // Animations read the drawing time from the view's attach info, so it is set to the
        // current clock by reflection before the draw.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // A bitmap the size of the root serves as the draw target, and its pixels are discarded.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void topicSquareRanksTopicsAndListsTheNewest() throws Exception {
        // UrlJumper is handed a plain host activity, and the topic link starts the square from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UrlJumper.jumpUrl(home, "pelmevex://topic", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The square is built from the intent the jump started.
        PaiTopicSquareActivity square = Robolectric.buildActivity(PaiTopicSquareActivity.class, opened).setup().get();
        ViewPager pages = square.findViewById(R.id.viewpager);
        View decor = square.getWindow().getDecorView();
        // The first page ranks topics, and its first three names are checked in order.
        assertTrue(waitUntil(() -> withText(decor, "#周末去哪儿#") != null));
        assertEquals(List.of("#周末去哪儿#", "#晒晒家乡美食#", "#我家的猫主子#"),
                texts((ViewGroup) decor, R.id.tv_name).subList(0, 3));

        // Page 1 lists the new topics, loaded after the switch, newest first.
        pages.setCurrentItem(1);
        assertTrue(waitUntil(() -> texts((ViewGroup) decor, R.id.tv_title_new_topic).size() >= 3));
        assertEquals("#雨后的城市#", texts((ViewGroup) decor, R.id.tv_title_new_topic).get(0));
        ((View) withText(decor, "#雨后的城市#").getParent()).performClick();
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiTagActivity.class.getName(), topic.getComponent().getClassName());
        // The tapped topic opens PaiTagActivity with tag_id "4".
        assertEquals("4", topic.getStringExtra("tag_id"));
    }

    @Test
    public void likeListShowsWhoLikedThePostAndOpensTheirPage() throws Exception {
        signIn(2);
        // User 2's like is added next to the one user 1, 站长, already holds on post 101.
        HttpClient.getInstance().create(PaiApi.class).likeItem("101", 0, 0).execute();
        Intent intent = QfRouter.getIntent(RuntimeEnvironment.getApplication(), QfRouterClass.PaiLikeListActivity)
                .putExtra("side_id", "101");
        PaiLikeListActivity likes = Robolectric.buildActivity(PaiLikeListActivity.class, intent).setup().get();
        ViewGroup list = likes.findViewById(R.id.recyclerView_participate_list);
        // Waits until both likers are listed.
        assertTrue(waitUntil(() -> texts(list, R.id.tv_name).size() == 2));
        // The earlier like is listed first.
        assertEquals(List.of("站长", "小林"), texts(list, R.id.tv_name));

        ((View) withText(list, "小林").getParent()).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with uid in the intent data's query rather than as an extra.
        assertEquals("2", profile.getData().getQueryParameter("uid"));
    }

    /** The texts of the views with this id under root, in layout order. */
    private static List<String> texts(ViewGroup root, int id) {
        // Order follows views, which is breadth first; only TextViews with the id count, so other
        // views sharing the id are skipped.
        List<String> found = new ArrayList<>();
        for (View view : views(root)) {
            if (view.getId() == id && view instanceof TextView) {
                found.add(((TextView) view).getText().toString());
            }
        }
        return found;
    }

    /**
     * Breadth-first walk: the list doubles as its own queue and grows while n walks along it, so
     * children come level by level after root.
     */
    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int n = 0; n < views.size(); n++) {
            // The instanceof check in the loop condition skips leaves without a separate branch.
            for (int i = 0; views.get(n) instanceof ViewGroup && i < ((ViewGroup) views.get(n)).getChildCount(); i++) {
                views.add(((ViewGroup) views.get(n)).getChildAt(i));
            }
        }
        return views;
    }
}
