/*
 * Debug screen built in code rather than from a layout: a scrolling text view with one crash log
 * file name per line. When the crash folder is missing or empty, it shows a placeholder text
 * instead.
 */
package com.pelmevex.app101945.util.crash;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qianfanyun.base.base.BaseActivity;

import java.io.File;
import java.util.Arrays;

/**
 * Debug screen opened from DebugInfoActivity: lists the crash log files kept in the app's "crash"
 * folder, newest name first.
 */
public class CrashListActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView listText = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        listText.setPadding(padding, padding, padding, padding);
        // list() returns null when the folder does not exist; that case is handled like an empty
        // folder.
        String[] names = new File(getFilesDir(), "crash").list();
        if (names == null || names.length == 0) {
            listText.setText("暂无崩溃日志");
        } else {
            Arrays.sort(names);
            StringBuilder builder = new StringBuilder();
            // Names are sorted ascending and then read from the end.
            for (int i = names.length - 1; i >= 0; i--) {
                builder.append(names[i]).append('\n');
            }
            listText.setText(builder);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(listText);
        setContentView(scrollView);
    }

    /**
     * Empty override, so no theme is applied here.
     */
    @Override
    protected void setAppTheme() {
    }
}
