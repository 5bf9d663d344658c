package com.pelmevex.app101945.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.Forum_AllActivity;
import com.pelmevex.app101945.activity.Forum.PostActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.wangjing.utilslibrary.AppStateUtils;

import java.io.File;

/**
 * Intents and navigation shared by the link handlers and screens: login, web pages, posts, the
 * agreement pages and other apps. Several names for one act come from older callers.
 */
public class AgreementNavigator {
    /**
     * The agreement pages, relative to the host setting.
     */
    public static final String PRIVACY_POLICY_PATH = "wap/privacy-policy";
    public static final String USER_AGREEMENT_PATH = "wap/user-agreement";

    private static Context current(Context context) {
        if (context != null) {
            return context;
        }
        Activity top = AppStateUtils.getTopActivity();
        return top != null ? top : AppStateUtils.getContext();
    }

    private static void start(Context context, Intent intent) {
        Context c = current(context);
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    // ---- login ----

    public static void toLogin(Context context) {
        Context c = current(context);
        start(c, new Intent(c, LoginActivity.class));
    }

    public static void toLogin() {
        toLogin(null);
    }

    public static void goToLogin(Context context) {
        toLogin(context);
    }

    public static void gotoLogin(Context context) {
        toLogin(context);
    }

    public static void startLogin(Context context) {
        toLogin(context);
    }

    public static void goLogin() {
        toLogin(null);
    }

    public static void jumpToLogin() {
        toLogin(null);
    }

    public static void toLoginFromApp() {
        toLogin(AppStateUtils.getContext());
    }

    public static void toRegister(Context context) {
        Context c = current(context);
        start(c, new Intent(c, RegistIdentifyPhoneActivity.class));
    }

    // ---- web pages ----

    /**
     * The in-app web page for an http(s) link, with the caller's extras.
     */
    public static Intent getWebIntent(Context context, String url, Bundle extras) {
        Intent intent = new Intent(current(context), SystemWebviewActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * For "<scheme>://webview?url=...": the page named by the url parameter.
     */
    public static Intent getWebViewIntent(Uri uri) {
        String url = uri.getQueryParameter("url");
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        Intent intent = getWebIntent(AppStateUtils.getContext(), url, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void openPage(Context context, String path) {
        Context c = current(context);
        start(c, getWebIntent(c, c.getString(R.string.host) + path, null));
    }

    public static void openPrivacyPolicy(Context context) {
        openPage(context, PRIVACY_POLICY_PATH);
    }

    public static void openPrivacy(Context context) {
        openPrivacyPolicy(context);
    }

    public static void toPrivacyPolicy(Context context) {
        openPrivacyPolicy(context);
    }

    public static void openUserAgreement(Context context) {
        openPage(context, USER_AGREEMENT_PATH);
    }

    public static void openServiceAgreement(Context context) {
        openUserAgreement(context);
    }

    public static void openService(Context context) {
        openUserAgreement(context);
    }

    public static void toServiceAgreement(Context context) {
        openUserAgreement(context);
    }

    // ---- links ----

    public static void navigate(Context context, String url, Bundle bundle) {
        UrlJumper.jumpToUrl(current(context), url, bundle);
    }

    public static void openUrl(Context context, String url, Bundle bundle) {
        navigate(context, url, bundle);
    }

    public static void jumpByUrl(Context context, String url, Bundle bundle) {
        navigate(context, url, bundle);
    }

    public static void openLink(Context context, String url) {
        navigate(context, url, null);
    }

    // ---- content ----

    /**
     * The post screen for a thread; replyid is the floor to show, toComment opens the reply box.
     */
    public static Intent getThreadIntent(String tid, String replyId, String toComment) {
        Intent intent = new Intent(AppStateUtils.getContext(), PostActivity.class);
        // A link without a tid hands on an empty one, which the post screen closes on.
        intent.putExtra("tid", tid == null ? "" : tid);
        intent.putExtra("reply_id", TextUtils.isEmpty(replyId) ? "0" : replyId);
        intent.putExtra("toComment", "1".equals(toComment) || "true".equals(toComment));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getAllForumIntent(String title) {
        Intent intent = new Intent(AppStateUtils.getContext(), Forum_AllActivity.class);
        intent.putExtra("pagettitle", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The text a publish link carries in its "content" parameter, "" when none.
     */
    public static String getContent(Uri uri) {
        String content = uri.isHierarchical() ? uri.getQueryParameter("content") : null;
        return content == null ? "" : content;
    }

    // ---- other apps ----

    /**
     * Hands the link to the app that owns its scheme; tells the user when that app is missing.
     */
    public static void openThirdApp(String appName, String url) {
        Context c = current(null);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(c.getPackageManager()) != null) {
            start(c, intent);
        } else {
            Toast.makeText(c, "未安装" + (appName == null ? "该应用" : appName), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a saved image file in the phone's image viewer.
     */
    public static void openImageFile(Context context, String path) {
        Context c = current(context);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // file:// is allowed: MyApplication clears the StrictMode VM policy.
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        if (intent.resolveActivity(c.getPackageManager()) != null) {
            start(c, intent);
        }
    }
}
