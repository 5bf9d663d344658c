/*
 * Opens UploadFileDetailActivity when a forum upload row itself is tapped, passing the adapter's
 * context and the task that row was bound to.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import com.pelmevex.app101945.activity.My.UploadFileDetailActivity;

import upload.ForumUploadTask;

public class ForumTaskDetailClickListener implements View.OnClickListener {

    public final PublishUploadingAdapter adapter;
    public final ForumUploadTask task;

    public ForumTaskDetailClickListener(PublishUploadingAdapter adapter, ForumUploadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
