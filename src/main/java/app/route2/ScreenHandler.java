package app.route2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app101945.util.AgreementNavigator;

import app.route.AbstractUrlHandler;
import fallback.UrlRouter;
import user.UserManager;

/**
 * Opens one screen for one host of the app's own links; the link itself is the intent's data,
 * so the screen reads its query. A screen that needs a signed-in user sends others to login.
 * Without a screen of its own the link goes to whatever declares it (UrlRouter.buildViewIntent).
 */
public abstract class ScreenHandler extends AbstractUrlHandler {
    private final String host;
    private final Class<?> screen;
    private final boolean needLogin;

    protected ScreenHandler(String host, Class<?> screen, boolean needLogin) {
        this.host = host;
        this.screen = screen;
        this.needLogin = needLogin;
    }

    @Override
    public boolean accepts(Context context, String host) {
        return this.host.equals(host);
    }

    @Override
    public Intent resolveIntent(Context context, String url, Bundle extras) {
        if (needLogin && !UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin(context);
            return null;
        }
        if (screen == null) {
            return UrlRouter.Companion.buildViewIntent(context, url, extras);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
