// Stand-in for the MonitorFileLib debug file browser (not served): lists the app's files folder.
package com.yc.monitorfilelib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class FileExplorerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        File[] files = getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                text.append(file.getName()).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
