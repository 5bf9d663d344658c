package com.pelmevex.app101945.js;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.entity.js.JsUploadOptions;
import com.wangjing.utilslibrary.LogUtil;

import photopicker.PhotoPicker;

class WebAppInterface$61 implements Runnable {
    final WebAppInterface this$0;
    final String val$jsCallbackName;
    final String val$jsUploadOptions;
    final int val$type;

    public WebAppInterface$61(WebAppInterface webAppInterface, int type, String jsUploadOptions, String jsCallbackName) {
        this.this$0 = webAppInterface;
        this.val$type = type;
        this.val$jsUploadOptions = jsUploadOptions;
        this.val$jsCallbackName = jsCallbackName;
    }

    @Override
    public void run() {
        if (!WebAppInterface.isDomainInWhiteList(this.this$0)) {
            LogUtil.e("WebAppInterface", "收到 uploadImageOrVideo 当前域名不在白名单中");
            return;
        }
        try {
            LogUtil.e("WebAppInterface", "收到uploadImageOrVideo\ntype==>" + this.val$type + "\njsUploadOptions==>" + this.val$jsUploadOptions + "\njsCallbackName==>" + this.val$jsCallbackName);
            JsUploadOptions jsUploadOptions = JSON.parseObject(this.val$jsUploadOptions, JsUploadOptions.class);
            PhotoPicker.getInstance().setJsUploadOptions(jsUploadOptions).showCamera(false).setCancelListener(new WebAppInterface$61$2(this)).start(new WebAppInterface$61$1(this, jsUploadOptions));
            LogUtil.e("currentThread", Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
