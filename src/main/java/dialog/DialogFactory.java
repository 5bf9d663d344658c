package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** Builds the app's standard dialogs. */
public class DialogFactory {

    /** A spinner dialog that a tap outside does not close; the caller sets its message. */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("正在加载中...");
        return dialog;
    }

    /** Whether the app's dialog style is on (it always is; both styles use ProgressDialog). */
    public static boolean isEnabled() {
        return true;
    }
}
