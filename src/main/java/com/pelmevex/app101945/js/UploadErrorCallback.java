/*
 * Reports an upload error from UploadHelper to the page: the helper's message is appended to a
 * fixed error text and posted on the bus in the same kind of event PickCancelCallback sends, with
 * the same last argument 0.
 */
package com.pelmevex.app101945.js;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.util.UploadHelper;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

class UploadErrorCallback implements UploadHelper.UploadCallback {
    final PickedFilesUpload upload;

    public UploadErrorCallback(PickedFilesUpload outer) {
        this.upload = outer;
    }

    @Override
    public void onError(String message) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "获取七牛token失败" + message);
        MyApplication.getBus().post(new JsUploadEvent(this.upload.task.jsCallbackName, WebAppInterface.getTagOf(this.upload.task.webAppInterface), jsonObject.toString(), 0));
    }

    @Override
    public void onSuccess() {
    }
}
