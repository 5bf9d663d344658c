/*
 * Builds a consent dialog that cannot be cancelled, whose message holds two tappable links: one
 * opens the privacy policy and one opens the user agreement. The constructor styles the inherited
 * message view and dialog frame, colors the buttons, and assembles the styled text into the
 * message field. showPrivacyDialog later passes that text to showInfo along with the title and the
 * two button labels. The message is built once in the constructor, so it reflects the strings as
 * they were at construction.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.SpanUtils;

import custom.CustomDialog;

import config.AppConstants;

public class PrivacyDialog extends CustomDialog {
    public Context context;

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Outside taps and the back key are both disabled, so the user has to answer with one of
        // the two buttons.
        setDismissOnClick(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView contentView = getMessageView();
        contentView.setGravity(Gravity.START);
        // A transparent highlight stops the text view from painting a colored block behind a link
        // while it is pressed.
        contentView.setHighlightColor(Color.TRANSPARENT);

        View windowView = getDialogView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) windowView.getLayoutParams();
        // The frame takes 82.6% of the screen width; on a 1080 px wide screen that is (int) 892.08
        // = 892 px.
        layoutParams.width = (int) (DensityUtils.getScreenWidth(context)*0.826);
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        windowView.setLayoutParams(layoutParams);

        // Adds 21 px of extra space between lines; the padding values below are also raw pixels,
        // not dp.
        contentView.setLineSpacing(21.0f, 1f);
        contentView.setPadding(23, 19, 27, 21);
        // Caps the message height at the screen height minus 200 dp, leaving at least that much of
        // the screen for the title, buttons and margins.
        contentView.setMaxHeight(AppConstants.screenHeight - DensityUtils.dp2px(context, 200));
        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        applyButtonColor();
        setupAgreementText(contentView);
    }

    public final void setupAgreementText(TextView contentView) {
        //设置文本内容
        SpanUtils spanUtils = SpanUtils.with(contentView);
        spanUtils.append(context.getString(R.string.base_function_dialog_content_if_not_allow))
                .append(context.getString(R.string.base_function_dialog_content_privacy))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementNavigator.openPrivacyPolicy(PrivacyDialog.this.context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                })
                .append(context.getString(R.string.base_function_dialog_content_and))
                .append(context.getString(R.string.base_function_dialog_content_service))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementNavigator.openUserAgreement(PrivacyDialog.this.context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("")
                .append(context.getString(R.string.base_function_dialog_content_we_not_provide) +
                        context.getString(R.string.app_name) +
                        context.getString(R.string.base_function_dialog_content_choose_mode))
                .append("");
        message = spanUtils.create();
    }

    public SpannableStringBuilder message;

    public void showPrivacyDialog() {
        showInfo(context.getString(R.string.base_function_dialog_title),
                message,
                context.getString(R.string.base_function_dialog_allow),
                context.getString(R.string.base_function_dialog_use_base));
    }

    public final void applyButtonColor() {
        int textColor = context.getResources().getColor(R.color.color_4c9ee8);
        getPositiveButton().setTextColor(textColor);
    }
}
