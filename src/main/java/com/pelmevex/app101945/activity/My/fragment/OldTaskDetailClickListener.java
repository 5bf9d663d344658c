/*
 * Opens UploadFileDetailActivity when an OldPublishForumTask row itself is tapped. It passes the
 * adapter's context and the task that row was bound to.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import com.pelmevex.app101945.activity.My.UploadFileDetailActivity;
import com.pelmevex.app101945.entity.forum.OldPublishForumTask;

public class OldTaskDetailClickListener implements View.OnClickListener {

    public final PublishUploadingAdapter adapter;
    public final OldPublishForumTask task;

    public OldTaskDetailClickListener(PublishUploadingAdapter adapter, OldPublishForumTask task) {

        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
