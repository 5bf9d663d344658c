/*
 * Opens UploadFileDetailActivity when a PaiPublishTask row itself is tapped, passing the adapter's
 * context and the task that row was bound to.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import com.pelmevex.app101945.activity.My.UploadFileDetailActivity;
import com.pelmevex.app101945.entity.pai.PaiPublishTask;

public class PaiTaskDetailClickListener implements View.OnClickListener {

    public final PublishUploadingAdapter adapter;
    public final PaiPublishTask task;

    public PaiTaskDetailClickListener(PublishUploadingAdapter adapter, PaiPublishTask task) {

        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
