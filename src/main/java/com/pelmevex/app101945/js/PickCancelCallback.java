package com.pelmevex.app101945.js;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

import photopicker.PhotoPicker;

class WebAppInterface$61$2 implements PhotoPicker.CancelListener {
    final WebAppInterface$61 this$1;

    public WebAppInterface$61$2(WebAppInterface$61 outer) {
        this.this$1 = outer;
    }

    @Override
    public void cancel() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "用户返回…");
        MyApplication.getBus().post(new JsUploadEvent(this.this$1.val$jsCallbackName, WebAppInterface.getTagOf(this.this$1.this$0), jsonObject.toString(), 0));
    }
}
