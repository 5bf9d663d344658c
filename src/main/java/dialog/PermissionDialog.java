package dialog;

import android.app.Dialog;

/** The one permission-explanation dialog on screen while a permission is asked; closed when the answer comes. */
public class PermissionDialog {

    public static final PermissionDialog instance = new PermissionDialog();

    private Dialog dialog;

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
