package com.pelmevex.app101945.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;

/** The in-app web page screen: loads the "url" it was opened with in a SystemWebViewFragment. */
public class SystemWebviewActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SystemWebViewFragment.newInstance(getIntent().getStringExtra("url"), "", false));
        }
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
