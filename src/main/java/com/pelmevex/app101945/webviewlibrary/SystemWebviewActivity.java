package com.pelmevex.app101945.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** The in-app web page screen: shows the "url" it was opened with and its other extras. */
public class SystemWebviewActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    /** Opens the page for url; tag names where it was opened from (e.g. "scan"). */
    public static void jump(Context context, String url, String tag, boolean b1, boolean b2, boolean b3, int i1, boolean b4, String s1) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
