/*
 * Opens the screen for choosing who may see a post. navToActivity keeps the caller's callback in a
 * static field and passes the current range as the show_range extra, and PlainScreen draws the
 * screen.
 */
package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

import callback.DataCallback;

/** Shows what it was opened with. A visibility range chosen here goes to the opener's callback. */
public class ChooseWatchLimitsActivity extends BaseActivity {

    public static DataCallback<String> showRangeCallback;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    public static void navToActivity(Context context, String showRange, DataCallback<String> callback) {
        // Replaced on each call, so only the latest opener's callback is kept.
        showRangeCallback = callback;
        Intent intent = new Intent(context, ChooseWatchLimitsActivity.class);
        intent.putExtra("show_range", showRange);
        context.startActivity(intent);
    }
}
