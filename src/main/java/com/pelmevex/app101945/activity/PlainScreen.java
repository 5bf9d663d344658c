package com.pelmevex.app101945.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Content of the screens that the app only starts: the screen's name, then the link and every
 * extra it was opened with, one "key = value" line each.
 */
public class PlainScreen {

    public static TextView show(Activity activity) {
        TextView textView = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text(activity));
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(textView);
        activity.setContentView(scrollView);
        return textView;
    }

    /** The screen's name, its link and its extras, as show() lists them. */
    public static String text(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        Intent intent = activity.getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                text.append("\n").append(intent.getData());
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    text.append("\n").append(key).append(" = ").append(extras.get(key));
                }
            }
        }
        return text.toString();
    }
}
