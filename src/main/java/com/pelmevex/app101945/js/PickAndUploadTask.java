/*
 * Carries one page request to pick and upload images or a video. WebAppInterface posts it to the
 * UI thread, and run checks the shown page's host, parses the options and opens the picker.
 * PickCancelCallback and PickedFilesUpload then answer the page using this task's fields.
 */
package com.pelmevex.app101945.js;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.entity.js.JsUploadOptions;
import com.wangjing.utilslibrary.LogUtil;

import photopicker.PhotoPicker;

class PickAndUploadTask implements Runnable {
    final WebAppInterface webAppInterface;
    final String jsCallbackName;
    final String uploadOptionsJson;
    final int type;

    public PickAndUploadTask(WebAppInterface webAppInterface, int type, String jsUploadOptions, String jsCallbackName) {
        this.webAppInterface = webAppInterface;
        this.type = type;
        this.uploadOptionsJson = jsUploadOptions;
        this.jsCallbackName = jsCallbackName;
    }

    @Override
    public void run() {
        // isDomainInWhiteList must run on the UI thread, and it does here because
        // uploadImageOrVideo posts this task there; a page off the own hosts gets no answer at
        // all.
        if (!WebAppInterface.isDomainInWhiteList(this.webAppInterface)) {
            LogUtil.e("WebAppInterface", "收到 uploadImageOrVideo 当前域名不在白名单中");
            return;
        }
        try {
            LogUtil.e("WebAppInterface", "收到uploadImageOrVideo\ntype==>" + this.type + "\njsUploadOptions==>" + this.uploadOptionsJson + "\njsCallbackName==>" + this.jsCallbackName);
            JsUploadOptions jsUploadOptions = JSON.parseObject(this.uploadOptionsJson, JsUploadOptions.class);
            PhotoPicker.getInstance().setJsUploadOptions(jsUploadOptions).showCamera(false).setCancelListener(new PickCancelCallback(this)).start(new PickedFilesUpload(this, jsUploadOptions));
            LogUtil.e("currentThread", Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
