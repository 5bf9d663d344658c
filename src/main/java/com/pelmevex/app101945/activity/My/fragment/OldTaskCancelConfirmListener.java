/*
 * Runs when the confirmation dialog's positive button is clicked for an OldPublishForumTask. It
 * cancels each file upload of the task, then the task itself, then dismisses the dialog.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import upload.FileUploadTask;

import listener.NoDoubleClickListener;

public class OldTaskCancelConfirmListener extends NoDoubleClickListener {

    public final OldTaskCancelClickListener listener;
    public final Custom2btnDialog dialog;

    public OldTaskCancelConfirmListener(OldTaskCancelClickListener listener, Custom2btnDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The task is taken from the cancel listener that opened this dialog, and its file uploads
        // are cancelled before the task.
        for(FileUploadTask task : listener.task.getFileUploadTasks()) {
            task.cancelUpload();
        }
        listener.task.cancel();
        dialog.dismiss();
    }
}
