/*
 * A dialog with an edit box and confirm and cancel buttons. The caller attaches listeners through
 * the button getters, opens the dialog with showWithButtons and reads the entry with getInputText.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app101945.R;

public class InputDialog extends Dialog {
    public EditText editText;
    public Button confirmButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * 获取编辑框内输入的文本
     */
    public String getInputText() {
        // Returns null only when the layout had no edit box with that id. Otherwise it returns the
        // current text, which is empty if nothing was typed.
        return editText != null ? editText.getText().toString() : null;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_custom);
        editText = findViewById(R.id.content);
        confirmButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);
    }

    public void showWithButtons(String confirmText, String cancelText) {
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        // Visibility is set on every call, so both buttons show even if a caller hid one earlier.
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

}
