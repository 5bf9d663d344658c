/*
 * Closes the OldPublishForumTask cancel-confirmation dialog when its negative button is tapped,
 * leaving the task and its file uploads untouched.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class OldTaskDialogDismissListener implements View.OnClickListener {

    public final OldTaskCancelClickListener listener;
    public final Custom2btnDialog dialog;

    public OldTaskDialogDismissListener(OldTaskCancelClickListener listener, Custom2btnDialog dialog) {

        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
