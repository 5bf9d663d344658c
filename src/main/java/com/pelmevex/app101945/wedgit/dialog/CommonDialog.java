/*
 * Builds its layout in code: a white vertical panel holding a title, a content text and a row of
 * two equal-width buttons, cancel on the left and confirm on the right. The setters fill the views
 * and return the dialog for chaining. showInfo sets all four texts, decides which rows are
 * visible, then shows the dialog. Both buttons start with a listener that only dismisses.
 * setOnConfirmClickListener replaces it on confirm, and cancelButton hands out the cancel view so
 * callers can do the same.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a title, a text, a confirm and (when it has a text) a cancel button. Without a
 * listener a button just closes the dialog.
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private final TextView cancelView;

    public CommonDialog(Context context) {
        super(context);
        // 16 dp in pixels; at density 3 this is 48 px. It is used as the panel padding and the
        // content's vertical gap, and halved as the buttons' vertical padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        // Cancel is created first so it sits left of confirm in the row. It stays hidden until
        // showInfo receives a non-empty cancel text.
        cancelView = button(context, buttons, padding);
        confirmView = button(context, buttons, padding);
        confirmView.setTextColor(Color.parseColor("#4B8DFF"));
        cancelView.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, LinearLayout parent, int padding) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding / 2, 0, padding / 2);
        button.setOnClickListener(v -> dismiss());
        // Width 0 with weight 1 gives each button an equal share of the row's width.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public static CommonDialog create(Activity activity) {
        return new CommonDialog(activity);
    }

    /**
     * Fills the dialog and shows it.
     */
    public void showInfo(String title, String content, String confirmText, String cancelText) {
        setTitleText(title).setContentText(content).setConfirmText(confirmText);
        cancelView.setText(cancelText);
        // A null or empty cancel text hides that button, and confirm then fills the whole row
        // alone.
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        show();
    }

    public CommonDialog setTitleText(String title) {
        titleView.setText(title);
        // An empty or null title hides its row so no blank space is left above the content.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public CommonDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public CommonDialog setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
        return this;
    }

    public CommonDialog setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
        return this;
    }

    public TextView confirmButton() {
        return confirmView;
    }

    public TextView cancelButton() {
        return cancelView;
    }
}
