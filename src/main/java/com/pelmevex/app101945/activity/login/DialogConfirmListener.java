/*
 * Handles the confirm button of the message dialog that SendCodeCallback shows for status 705. It
 * clears the phone box and closes the dialog, and on the image-captcha path it also refreshes the
 * captcha and empties both code boxes.
 */
package com.pelmevex.app101945.activity.login;

import android.view.View;

public class DialogConfirmListener implements View.OnClickListener {
    public final SendCodeCallback callback;

    public DialogConfirmListener(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.etPhone.setText("");
        ThirdLoginBindPhoneActivity.getMessageDialog(callback.activity).dismiss();
        if (!callback.directSend) {
            callback.activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(callback.activity));
            callback.activity.etChecksms.setText("");
            callback.activity.etCheck.setText("");
        }
    }
}
