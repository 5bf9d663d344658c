/*
 * Confirm-button handler for the tip dialog that RegisterCallback shows on response code 10004: it
 * closes the dialog, posts a LoginSuccessEvent on the application bus, then finishes the
 * registration activity.
 */
package com.pelmevex.app101945.activity.login;

import android.view.View;

import com.pelmevex.app101945.MyApplication;

import dialog.TipDialog;

import event.LoginSuccessEvent;

public class DismissClickListener implements View.OnClickListener {
    public final TipDialog tipDialog;
    public final RegisterCallback registerCallback;

    public DismissClickListener(RegisterCallback registerCallback, TipDialog tipDialog) {

        this.registerCallback = registerCallback;
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        tipDialog.dismiss();
        MyApplication.getBus().post(new LoginSuccessEvent());
        registerCallback.activity.finish();
    }
}
