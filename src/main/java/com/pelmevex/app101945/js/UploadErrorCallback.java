package com.pelmevex.app101945.js;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.util.UploadHelper;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

class WebAppInterface$61$1$1 implements UploadHelper.UploadCallback {
    final WebAppInterface$61$1 this$2;

    public WebAppInterface$61$1$1(WebAppInterface$61$1 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onError(String message) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "获取七牛token失败" + message);
        MyApplication.getBus().post(new JsUploadEvent(this.this$2.this$1.val$jsCallbackName, WebAppInterface.getTagOf(this.this$2.this$1.this$0), jsonObject.toString(), 0));
    }

    @Override
    public void onSuccess() {
    }
}
