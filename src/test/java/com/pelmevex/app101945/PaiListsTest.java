package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.activity.Pai.PaiTopicSquareActivity;
import com.pelmevex.app101945.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import api.PaiApi;
import http.HttpClient;
import router.QfRouter;

import java.util.ArrayList;
import java.util.List;

/** The pai lists: the week's and month's hot posts, the topic square's two pages, a post's likes. */
public class PaiListsTest extends ServerTest {

    @Test
    public void weekHotListsThisWeeksPostsMostLikedFirst() throws Exception {
        Intent week = new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotActivity.class).putExtra("type", 1);
        Pai_WeekorMonthHotActivity hot = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class, week).setup().get();
        assertEquals("本周热门", ((TextView) hot.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3));
        List<String> shown = texts(list, R.id.tv_content_pai_hot);
        assertEquals(List.of("家门口新开的面馆，味道不错", "周末爬山，山顶的云海太美了"), shown);
        assertNull(withText(list, "雨后的老街"));

        ((View) withText(list, "家门口新开的面馆，味道不错").getParent()).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("id"));
    }

    @Test
    public void topicSquareRanksTopicsAndListsTheNewest() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UrlJumper.jumpUrl(home, "pelmevex://topic", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaiTopicSquareActivity square = Robolectric.buildActivity(PaiTopicSquareActivity.class, opened).setup().get();
        ViewPager pages = square.findViewById(R.id.viewpager);
        View decor = square.getWindow().getDecorView();
        assertTrue(waitUntil(() -> withText(decor, "#周末去哪儿#") != null));
        assertEquals(List.of("#周末去哪儿#", "#晒晒家乡美食#", "#我家的猫主子#"),
                texts((ViewGroup) decor, R.id.tv_name).subList(0, 3));

        pages.setCurrentItem(1);
        assertTrue(waitUntil(() -> texts((ViewGroup) decor, R.id.tv_title_new_topic).size() >= 3));
        assertEquals("#雨后的城市#", texts((ViewGroup) decor, R.id.tv_title_new_topic).get(0));
        ((View) withText(decor, "#雨后的城市#").getParent()).performClick();
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiTagActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("4", topic.getStringExtra("tag_id"));
    }

    @Test
    public void likeListShowsWhoLikedThePostAndOpensTheirPage() throws Exception {
        signIn(2);
        HttpClient.getInstance().create(PaiApi.class).likeItem("101", 0, 0).execute();
        Intent intent = QfRouter.getIntent(RuntimeEnvironment.getApplication(), QfRouterClass.PaiLikeListActivity)
                .putExtra("side_id", "101");
        PaiLikeListActivity likes = Robolectric.buildActivity(PaiLikeListActivity.class, intent).setup().get();
        ViewGroup list = likes.findViewById(R.id.recyclerView_participate_list);
        assertTrue(waitUntil(() -> texts(list, R.id.tv_name).size() == 2));
        assertEquals(List.of("站长", "小林"), texts(list, R.id.tv_name));

        ((View) withText(list, "小林").getParent()).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getData().getQueryParameter("uid"));
    }

    /** The texts of the views with this id under root, in layout order. */
    private static List<String> texts(ViewGroup root, int id) {
        List<String> found = new ArrayList<>();
        for (View view : views(root)) {
            if (view.getId() == id && view instanceof TextView) {
                found.add(((TextView) view).getText().toString());
            }
        }
        return found;
    }

    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int n = 0; n < views.size(); n++) {
            for (int i = 0; views.get(n) instanceof ViewGroup && i < ((ViewGroup) views.get(n)).getChildCount(); i++) {
                views.add(((ViewGroup) views.get(n)).getChildAt(i));
            }
        }
        return views;
    }
}
