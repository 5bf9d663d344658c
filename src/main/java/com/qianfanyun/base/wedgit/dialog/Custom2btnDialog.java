package com.qianfanyun.base.wedgit.dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * The common confirm dialog: a message with a confirm and (optionally) a cancel button. Callers
 * set their own click listeners on the buttons and dismiss it themselves.
 */
public class Custom2btnDialog extends CustomDialog {

    public Custom2btnDialog(Context context) {
        super(context);
    }

    /** Shows the message with a confirm and a cancel button. */
    public void showInfo(String content, String okText, String cancelText) {
        showInfo(null, content, okText, cancelText);
    }

    /** Shows the message with only a confirm button. */
    public void showInfo(String content, String okText) {
        showInfo(null, content, okText, null);
    }

    public TextView getConfirmButton() {
        return getPositiveButton();
    }

    public TextView getOkButton() {
        return getPositiveButton();
    }

    public TextView getOkView() {
        return getPositiveButton();
    }

    public TextView getCancelButton() {
        return getNegativeButton();
    }

    public TextView getCancelView() {
        return getNegativeButton();
    }

    public TextView getContentTextView() {
        return getMessageView();
    }
}
