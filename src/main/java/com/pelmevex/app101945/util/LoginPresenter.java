package com.pelmevex.app101945.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in (WeChat and the like) through the platform's SDK. The sign-in SDKs are not
 * part of this build, so a sign-in started here ends as "not signed in by SDK": the user is told
 * and stays signed out.
 */
public class LoginPresenter {
    private final SHARE_MEDIA platform;
    private final Context context;
    private final boolean useWebAuth;
    private Activity activity;

    public LoginPresenter(SHARE_MEDIA platform, Context context, boolean useWebAuth, Activity activity) {
        this.platform = platform;
        this.context = context;
        this.useWebAuth = useWebAuth;
        this.activity = activity;
    }

    /** Starts the platform's sign-in; without its SDK nobody is signed in. */
    public void login() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(context, platform + ": not signed in by SDK", Toast.LENGTH_SHORT).show();
    }

    /** Drops a sign-in in progress. */
    public void cancel() {
        activity = null;
    }

    /** Lets go of the screen when it closes. */
    public void release() {
        activity = null;
    }
}
