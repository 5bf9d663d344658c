/*
 * Instance.navToActivity stores the caller's callback in a static field, puts the has-summary flag
 * and the summary text in the intent as extras, and starts the screen. init then hands the
 * screen's setup to PlainScreen.
 */
package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

import callback.DataCallback;

/** Shows what it was opened with. A summary written here goes to the opener's callback. */
public class SummaryActivity extends BaseActivity {

    /**
     * The field is static, so one callback is shared by every instance, and each navToActivity
     * call replaces the one before.
     */
    public static DataCallback<String> summaryCallback;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    public static final class Instance {
        public static void navToActivity(Context context, boolean hasSummary, String summary, DataCallback<String> callback) {
            summaryCallback = callback;
            Intent intent = new Intent(context, SummaryActivity.class);
            intent.putExtra("has_summary", hasSummary);
            intent.putExtra("summary", summary);
            context.startActivity(intent);
        }
    }
}
