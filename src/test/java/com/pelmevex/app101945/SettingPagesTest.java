/*
 * Opens the disclaimer, the debug menu with each page it starts, and the weather page, building
 * each screen from the intent that the router or the calling screen supplies and checking what it
 * shows. No server is started; each test builds its activities directly with Robolectric.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.activity.DebugDetailInfoActivity;
import com.pelmevex.app101945.activity.DebugInfoActivity;
import com.pelmevex.app101945.activity.Setting.DisclaimerActivity;
import com.pelmevex.app101945.activity.weather.WeatherDetailActivity;
import com.pelmevex.app101945.util.crash.CrashListActivity;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.QfRouter;

/** The disclaimer, the debug screens and the weather page, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    @Test
    public void disclaimerShowsItsTextWithoutMarkup() {
        Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        String text = ((TextView) disclaimer.findViewById(R.id.tv_disclaimer)).getText().toString();
        // The disclaimer must begin with its heading and contain no literal <p>, so HTML in its
        // text must not reach the screen as tags.
        assertTrue(text, text.startsWith("免责声明"));
        assertFalse(text, text.contains("<p>"));
    }

    @Test
    public void debugMenuOpensTheFourDetailPagesAndTheCrashList() {
        Context app = RuntimeEnvironment.getApplication();
        // The menu is built from the intent that QfRouter gives for it, the way the app's callers
        // reach it, rather than from a bare intent.
        Activity menu = Robolectric.buildActivity(DebugInfoActivity.class,
                QfRouter.getIntent(app, QfRouterClass.DebugInfoActivity)).setup().get();
        // The rows and the titles their detail pages must show are paired by index.
        int[] rows = {R.id.rl_base_debuginfo, R.id.rl_device_debuginfo, R.id.rl_push_debuginfo, R.id.rl_baidu_lbs_debuginfo};
        String[] titles = {"基础信息", "设备信息", "友盟信息", "百度定位"};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(DebugDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
            // Row i must pass type i + 1, so the types run from 1 to 4; a missing extra reads as 0
            // and fails.
            assertEquals(i + 1, intent.getIntExtra("type", 0));
            Activity detail = Robolectric.buildActivity(DebugDetailInfoActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView list = detail.findViewById(R.id.recyclerView);
            // Each detail page must list at least one entry for its type.
            assertTrue(titles[i], list.getAdapter().getItemCount() > 0);
        }

        menu.findViewById(R.id.rl_error_log).performClick();
        Intent crashes = shadowOf(menu).getNextStartedActivity();
        assertEquals(CrashListActivity.class.getName(), crashes.getComponent().getClassName());
        Activity crashList = Robolectric.buildActivity(CrashListActivity.class, crashes).setup().get();
        // The crash list's content view is a ScrollView whose first child holds its text; with no
        // crash logs, that text is the empty-state message.
        ScrollView content = (ScrollView) shadowOf(crashList).getContentView();
        assertEquals("暂无崩溃日志", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void weatherPageBindsItsViewsAndShowsWhatItWasOpenedWith() {
        Intent intent = QfRouter.getIntent(RuntimeEnvironment.getApplication(), QfRouterClass.WeatherDetailActivity)
                .putExtra("city", "杭州");
        Activity weather = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        String shown = ((TextView) weather.findViewById(R.id.tv_header_city)).getText().toString();
        // The header carries the city inside a "city = ..." string, so the check uses contains
        // rather than equality.
        assertTrue(shown, shown.contains("city = 杭州"));
        weather.findViewById(R.id.iv_back).performClick();
        // iv_back must finish the page.
        assertTrue(weather.isFinishing());
    }
}
