package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmevex.app101945.activity.viewmodel.ThirdPartyAuthViewModel;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import user.UserManager;

/** Quick sign-in with a code that the third-party platform handed over once its user allowed. */
public class ThirdPartyAuthTest extends ServerTest {

    @Test
    public void allowedCodeSignsInItsAccountOnceOnly() throws Exception {
        String code = server.store.thirdParty.issueCode(2);
        ThirdPartyAuthViewModel model = new ThirdPartyAuthViewModel();
        model.setCode(code);
        model.allowAuth();
        assertTrue(waitUntil(() -> Boolean.TRUE.equals(model.getAuthorized().getValue())));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(2, UserManager.getInstance().getUid());

        // The code is used up: a second try is refused and leaves authorized as it was reset.
        model.resetAuthorized();
        model.allowAuth();
        // Given the call three seconds to answer, authorized stays false.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(Boolean.TRUE.equals(model.getAuthorized().getValue()));
    }
}
