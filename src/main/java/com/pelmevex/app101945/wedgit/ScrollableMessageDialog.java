/*
 * A message dialog whose content text scrolls when long, with confirm and cancel buttons.
 * showWithButtons shows both buttons and showConfirmOnly hides cancel; each fills in the texts and
 * opens the dialog in one call. The caller wires clicks through the button getters.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app101945.R;

/**
 * 内容可滚动显示的弹窗
 * 带按钮的弹窗
 */
public class ScrollableMessageDialog extends Dialog {
    public TextView contentText;
    public Button confirmButton;
    public Button cancelButton;

    public ScrollableMessageDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    /**
     * Both constructors run this method, so the three view fields are set before any show method.
     * A view missing from the layout leaves its field null.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_regist_bind_phone);
        contentText = findViewById(R.id.content);
        confirmButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);
    }

    public void showWithButtons(String content, String confirmText, String cancelText) {
        contentText.setText(content);
        // The text view needs this movement method to scroll its own content when the text is
        // taller than the view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setVisibility(View.VISIBLE);
        // Visibility is reset because the same dialog may have been shown earlier through
        // showConfirmOnly, which hides cancel.
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * 只显示一个按钮的对话框
     */
    public void showConfirmOnly(String content, String buttonText) {
        contentText.setText(content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmButton.setText(buttonText);
        confirmButton.setVisibility(View.VISIBLE);
        // GONE takes the cancel button out of layout, so it occupies no space.
        cancelButton.setVisibility(View.GONE);
        show();
    }

    public ScrollableMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

}
