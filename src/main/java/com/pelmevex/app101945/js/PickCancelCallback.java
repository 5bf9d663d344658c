/*
 * Answers the page when the user leaves the picker without choosing anything. It posts an upload
 * event on the app bus with the task's callback name, the page's tag, a JSON object holding an
 * error text and a last argument of 0.
 */
package com.pelmevex.app101945.js;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

import photopicker.PhotoPicker;

class PickCancelCallback implements PhotoPicker.CancelListener {
    final PickAndUploadTask task;

    public PickCancelCallback(PickAndUploadTask outer) {
        this.task = outer;
    }

    @Override
    public void cancel() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "用户返回…");
        MyApplication.getBus().post(new JsUploadEvent(this.task.jsCallbackName, WebAppInterface.getTagOf(this.task.webAppInterface), jsonObject.toString(), 0));
    }
}
