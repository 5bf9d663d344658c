/*
 * Handles a tap on the cancel control of a PaiPublishTask row. It builds a two-button confirmation
 * dialog from the adapter's context and recolors its content text and negative button. The
 * negative button gets PaiTaskDialogDismissListener and the positive button gets
 * PaiTaskCancelConfirmListener, both built from this listener and the dialog.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.pai.PaiPublishTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PaiTaskCancelClickListener implements View.OnClickListener {

    public final PublishUploadingAdapter adapter;
    /**
     * Read by PaiTaskCancelConfirmListener through its listener reference, so the confirm step
     * always acts on the task this row was bound to.
     */
    public final PaiPublishTask task;

    public PaiTaskCancelClickListener(PublishUploadingAdapter adapter, PaiPublishTask task) {

        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog and fresh button listeners are created on every tap.
        final Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getContentTextView().setTextColor(ContextCompat
                .getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getNegativeButton().setTextColor(ContextCompat
                .getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.getNegativeButton().setOnClickListener(new PaiTaskDialogDismissListener(this,dialog));
        dialog.getPositiveButton().setOnClickListener(new PaiTaskCancelConfirmListener(this, dialog));
    }
}
