/*
 * Shows dialog_choice at the bottom of the screen. The caller wires the two choices through
 * setOnClickListeners, which finds both views in the content set in the constructor.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelmevex.app101945.R;

/** Bottom choice of how to publish a pai: record a video, or post pictures and text. */
public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_choice);
        // Gravity and layout are set on the window after the content, so the dialog spans the full
        // screen width and is only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOnClickListeners(View.OnClickListener onVideo, View.OnClickListener onPhoto) {
        findViewById(R.id.tv_video_choice).setOnClickListener(onVideo);
        findViewById(R.id.tv_photo_choice).setOnClickListener(onPhoto);
    }
}
