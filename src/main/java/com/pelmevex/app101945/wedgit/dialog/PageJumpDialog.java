/*
 * Lays out a white panel in code: a fixed title, a numeric input, and a row with cancel on the
 * left and confirm on the right, each taking half the width. It sets no listeners and does not
 * read the input. Callers take the four views from the getters, attach their own click handling
 * and parse the typed number themselves.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a page number to jump to; the caller handles confirm and cancel.
 */
public class PageJumpDialog extends Dialog {
    private final TextView titleView;
    private final EditText inputView;
    private final TextView confirmView;
    private final TextView cancelView;

    public PageJumpDialog(Context context) {
        super(context);
        // 16 dp in pixels, used as the panel's padding on every side and as the gap above both
        // buttons.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setText("跳转到页");
        titleView.setGravity(Gravity.CENTER);
        inputView = new EditText(context);
        // TYPE_CLASS_NUMBER brings up a digit keyboard, but the field can still be left empty.
        // Callers have to handle the case where no number is typed.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setTextColor(Color.parseColor("#4B8DFF"));
        for (TextView button : new TextView[]{cancelView, confirmView}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, 0);
            // Width 0 with weight 1 splits the row equally between the two buttons, in the array's
            // order.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(titleView);
        root.addView(inputView);
        root.addView(buttons);
        setContentView(root);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
