package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelmevex.app101945.activity.My.PersonHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fallback.UrlRouter;
import user.UserManager;

/** Users' pages opened from their links, on the stand-in server. */
public class ProfileTest extends ServerTest {

    @Before
    public void signedOut() {
        UserManager.getInstance().clearUser();
    }

    private static <T extends Activity> T open(Class<T> screen, String link) {
        Intent intent = new UrlRouter().resolveIntent(RuntimeEnvironment.getApplication(), link, null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View text(Activity page, String text) {
        return withText(page.getWindow().getDecorView(), text);
    }

    @Test
    public void followingFromAnotherUsersPageShowsOnBothPages() throws Exception {
        signIn(1);
        PersonHomeActivity page = open(PersonHomeActivity.class, "pelmevex://profile?uid=2");
        assertTrue(waitUntil(() -> text(page, "关注 0  粉丝 0  获赞 8") != null));
        assertNotNull(text(page, "动态"));
        assertNotNull(text(page, "相册"));

        text(page, "关注").performClick();
        assertTrue(waitUntil(() -> text(page, "已关注") != null));
        assertTrue(server.store.media.follows(1, 2));
        assertNotNull(text(page, "关注 0  粉丝 1  获赞 8"));

        PersonHomeActivity mine = open(PersonHomeActivity.class, "pelmevex://profile?uid=1");
        assertTrue(waitUntil(() -> text(mine, "关注 1  粉丝 0  获赞 36") != null));

        text(page, "已关注").performClick();
        assertTrue(waitUntil(() -> text(page, "关注 0  粉丝 0  获赞 8") != null));
        assertFalse(server.store.media.follows(1, 2));
    }
}
