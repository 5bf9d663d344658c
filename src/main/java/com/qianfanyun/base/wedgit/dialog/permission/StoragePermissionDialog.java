package com.qianfanyun.base.wedgit.dialog.permission;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * Explains why storage access is asked for before the system asks; the caller handles both
 * buttons.
 */
public class StoragePermissionDialog extends CustomDialog {

    private final String purpose;

    public StoragePermissionDialog(Context context, String purpose) {
        super(context);
        this.purpose = purpose;
    }

    @Override
    public void show() {
        getMessageView().setText("需要存储权限，用于" + purpose);
        getPositiveButton().setText("去授权");
        getNegativeButton().setText("取消");
        super.show();
    }

    public TextView getConfirmButton() {
        return getPositiveButton();
    }

    public TextView getCancelButton() {
        return getNegativeButton();
    }
}
