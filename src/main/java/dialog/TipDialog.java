package dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/** A tip: title, message and one confirm button, or a confirm and a cancel button. */
public class TipDialog extends CustomDialog {

    public TipDialog(Context context) {
        super(context);
    }

    public void showInfo(CharSequence title, CharSequence message, CharSequence confirmText) {
        showInfo(title, message, confirmText, null);
    }

    public TextView getConfirmButton() {
        return getPositiveButton();
    }

    public TextView getCancelButton() {
        return getNegativeButton();
    }
}
