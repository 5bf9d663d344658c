/*
 * Builds a dialog in code: a centred title, a message and a row of three equal-width buttons
 * (extra, cancel, confirm, left to right). Each show or setContent method fills the texts through
 * setTexts and then shows the dialog. A title, extra or cancel text that is empty or null hides
 * that view. The confirm button always stays visible. Every button dismisses the dialog until a
 * set…Listener call replaces that with the caller's own listener.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with up to three buttons: confirm, cancel and an optional extra one. Without a
 * listener a button just closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button extraButton;
    private final Button cancelButton;
    private final Button confirmButton;

    public ConfirmDialog(Context context) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 16dp of padding, used around the dialog content and above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Buttons are added in this order, so the row reads extra, cancel, confirm.
        extraButton = button(context, buttons);
        cancelButton = button(context, buttons);
        confirmButton = button(context, buttons);
        confirmButton.setTextColor(Color.parseColor("#4B8DFF"));
        // The extra button starts hidden and appears only when setTexts receives a non-empty
        // extraText.
        extraButton.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, LinearLayout parent) {
        Button button = new Button(context);
        // The default action is to close the dialog. setConfirmListener, setCancelListener and
        // setExtraListener replace it, so a listener set there must dismiss the dialog itself if
        // that is wanted.
        button.setOnClickListener(v -> dismiss());
        // Width 0 with weight 1 splits the row equally among the visible buttons. Hidden (GONE)
        // buttons take no space, so two visible buttons get half each.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Shows the message with a confirm and a cancel button.
     */
    public void showInfo(String message, String confirmText, String cancelText) {
        // The empty title hides the title view and the null extra text hides the extra button,
        // leaving the message with cancel and confirm.
        setTexts("", message, null, confirmText, cancelText);
        show();
    }

    /**
     * Same as showInfo.
     */
    public void show(String message, String confirmText, String cancelText) {
        showInfo(message, confirmText, cancelText);
    }

    /**
     * Title, message, the extra button's text and a single confirm button; shown at once.
     */
    public void setContent(String title, String message, String extraText, String confirmText) {
        // The null cancel text hides the cancel button, leaving extra (if given) and confirm.
        setTexts(title, message, extraText, confirmText, null);
        show();
    }

    /**
     * Title, message, the extra button's text, confirm and cancel; shown at once.
     */
    public void setContent(String title, String message, String extraText, String confirmText, String cancelText) {
        setTexts(title, message, extraText, confirmText, cancelText);
        show();
    }

    private void setTexts(String title, String message, String extraText, String confirmText, String cancelText) {
        titleView.setText(title);
        // Each call sets every text and visibility again, so nothing left over from an earlier
        // call of a reused dialog stays on screen.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        extraButton.setText(extraText);
        extraButton.setVisibility(TextUtils.isEmpty(extraText) ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    /**
     * Returns the same button as getConfirmButton.
     */
    public Button getOkButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setExtraListener(View.OnClickListener listener) {
        extraButton.setOnClickListener(listener);
    }
}
