package com.pelmevex.app101945.js;

import com.pelmevex.app101945.util.UploadHelper;
import com.pelmevex.app101945.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import photopicker.ResultListener;

class WebAppInterface$61$1 implements ResultListener {
    final WebAppInterface$61 this$1;
    final JsUploadOptions val$options;

    public WebAppInterface$61$1(WebAppInterface$61 outer, JsUploadOptions jsUploadOptions) {
        this.this$1 = outer;
        this.val$options = jsUploadOptions;
    }

    @Override
    public void onResult(List<FileEntity> list) {
        if (list.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (FileEntity fileEntity : list) {
                paths.add(fileEntity.getPath());
            }
            UploadHelper.upload(this.this$1.val$type, this.val$options, paths, this.this$1.val$jsCallbackName, WebAppInterface.getTagOf(this.this$1.this$0), new WebAppInterface$61$1$1(this));
        }
    }
}
