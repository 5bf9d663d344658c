package com.pelmevex.app101945.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** Shows what it was opened with: the upload task, as text. */
public class UploadFileDetailActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    /** Opens the detail of an upload task (a pai, forum or old forum task). */
    public static void naveToActivity(Context context, Object task) {
        Intent intent = new Intent(context, UploadFileDetailActivity.class);
        intent.putExtra("task", String.valueOf(task));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
