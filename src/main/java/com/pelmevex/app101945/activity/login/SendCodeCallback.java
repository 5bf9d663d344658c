/*
 * Receives the reply to the SMS code request and reaches the activity's dialogs, sessKey and SMS
 * button through its static accessors. A zero ret starts the resend countdown, and onAfter closes
 * the sending dialog. Other statuses refresh the image captcha on the captcha path, and status 705
 * also raises a confirm-only dialog.
 */
package com.pelmevex.app101945.activity.login;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.StringUtils;

import callback.HttpCallback;

import retrofit2.Call;

public class SendCodeCallback extends HttpCallback<BaseEntity<String>> {
    public final ThirdLoginBindPhoneActivity activity;
    /**
     * True when the request came from sendPhoneCode (no captcha) and false when it came from
     * sendSmsWithCaptcha; only the false case refreshes the captcha and clears the code boxes.
     */
    public final boolean directSend;

    public SendCodeCallback(ThirdLoginBindPhoneActivity activity, boolean direct) {
        this.activity = activity;
        this.directSend = direct;
    }

    @Override
    public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
    }

    @Override
    public void onSuc(BaseEntity<String> data) {
        if (data.getRet() == 0) {
            ThirdLoginBindPhoneActivity.setSmsButtonState(activity, ThirdLoginBindPhoneActivity.STATE_COUNTING);
        }
    }

    @Override
    public void onAfter() {
        ThirdLoginBindPhoneActivity.getSendingDialog(activity).dismiss();
    }

    @Override
    public void onOtherRet(BaseEntity<String> data, int statuscode) {
        String text = data.getText();
        if (statuscode == 705) {
            // Falls back to a fixed message when the server sends no text.
            if (StringUtils.isEmpty(text)) {
                text = "该手机已被注册";
            }
            ThirdLoginBindPhoneActivity.getMessageDialog(activity).showConfirmOnly(text, "确定");
            ThirdLoginBindPhoneActivity.getMessageDialog(activity).getConfirmButton().setOnClickListener(new DialogConfirmListener(this));
            if (!directSend) {
                activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));
            }
        } else {
            if (!directSend) {
                activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));
                activity.etChecksms.setText("");
                activity.etCheck.setText("");
            }
        }
    }
}
