/*
 * Gathers a title, a message and a confirm text through chained setters and passes them to the
 * base dialog's showInfo only when the dialog is shown. Colours and the confirm listener go
 * straight to the base dialog's views instead. A flag lets the overridden show tell an inner call
 * made while filling apart from the caller's own call.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.content.Context;
import android.view.View;

import custom.CustomDialog;

/** A notice about a remembered account: a title, a message and one confirm button. */
public class AccountDialog extends CustomDialog {

    private CharSequence title;
    private CharSequence content;
    private CharSequence confirmText;
    private boolean filling;

    public AccountDialog(Context context) {
        super(context);
    }

    public static AccountDialog create(Context context) {
        return new AccountDialog(context);
    }

    public AccountDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    public AccountDialog setContentText(CharSequence content) {
        this.content = content;
        return this;
    }

    public AccountDialog setContentColor(int color) {
        getMessageView().setTextColor(color);
        return this;
    }

    public AccountDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public AccountDialog setConfirmColor(int color) {
        getPositiveButton().setTextColor(color);
        return this;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        getPositiveButton().setOnClickListener(listener);
    }

    /** Shows the texts set above (showInfo fills the views, then shows through here again). */
    @Override
    public void show() {
        if (filling) {
            super.show();
            return;
        }
        // The flag is set before showInfo, so any show call that showInfo makes reaches super.show
        // and does not fill again without end. It is cleared afterwards, so the next outside show
        // refills the views with the current texts.
        filling = true;
        showInfo(title, content, confirmText, null);
        filling = false;
    }
}
