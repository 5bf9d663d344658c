/*
 * Shows a description and two buttons in a centered, dimmed, full-screen window. The left button
 * closes the dialog; the right one opens a URL the caller gives and then closes it. The layout id,
 * view setup, listeners and window styling come through the overridden hooks of the base dialog.
 * The caller then chains setDescription and setRightButtonAction on the built instance.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.wangjing.utilslibrary.DensityUtils;

import base.BaseDialog;

public class RankLowDialog extends BaseDialog {


    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_des)
    TextView tv_des;
    /**
     * Filled by init() from getContext(); the right button's click uses it, so init() must have
     * run before that click.
     */
    public Context context;

    public RankLowDialog(Context context) {
        super(context);
    }

    public static class RankLowDialogFactory {

        public static RankLowDialog create(Context context) {
            return new RankLowDialog(context);
        }
    }

    public RankLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier click listener on the right button; the URL is captured now and opened
     * only when the button is tapped.
     */
    public RankLowDialog setRightButtonAction(String url) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementNavigator.openUrl(context, url, null);
                dismiss();
            }
        });
        return this;
    }

    public RankLowDialog setDescription(String content){
        // Concatenating with an empty string turns a null description into the text null instead
        // of passing null to setText.
        tv_des.setText("" + content);
        return this;
    }

    @Override
    public void init() {
        context = this.getContext();
    }

    @Override
    public void initWindow(Dialog dialog) {

        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(this.getContext()), DensityUtils.getScreenHeight(this.getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.65f;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }
}
