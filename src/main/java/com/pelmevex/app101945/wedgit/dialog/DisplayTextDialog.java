/*
 * A DialogFragment that shows the stored text as an alert message with a single close button. The
 * text is saved in the instance state under "text" and read back in onCreateDialog, so it survives
 * when the fragment is recreated.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Shows a whole text (a quoted message) in a dialog. */
public class DisplayTextDialog extends DialogFragment {

    private CharSequence text = "";

    public void setText(CharSequence text) {
        this.text = text;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("text", text);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            text = savedInstanceState.getCharSequence("text", "");
        }
        return new AlertDialog.Builder(requireContext()).setMessage(text).setPositiveButton("关闭", null).create();
    }
}
