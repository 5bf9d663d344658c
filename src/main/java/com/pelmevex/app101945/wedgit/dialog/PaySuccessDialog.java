/*
 * Displays the payment-success layout in a centered, screen-wide window whose height follows its
 * content.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaySuccessDialog extends Dialog {
    public RelativeLayout contentView;
    public LinearLayout contentLayout;
    public Context context;

    public PaySuccessDialog(Context context) {

        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pay_success, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width comes from the screen width helper, so the window spans the display whatever
        // width the theme gives.
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, but cancelable stays at its default, so the back key still
        // closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
