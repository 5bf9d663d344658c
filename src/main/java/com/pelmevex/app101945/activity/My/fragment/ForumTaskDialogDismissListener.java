/*
 * Closes the forum cancel-confirmation dialog when its negative button is tapped, leaving the
 * upload task and its file uploads untouched.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class ForumTaskDialogDismissListener implements View.OnClickListener {

    public final ForumTaskCancelClickListener listener;
    public final Custom2btnDialog dialog;

    public ForumTaskDialogDismissListener(ForumTaskCancelClickListener listener, Custom2btnDialog dialog) {

        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
