/*
 * Turns the picker's chosen files into local paths in the order given. It hands them to
 * UploadHelper together with the task's type, parsed options, callback name and page tag, and
 * UploadErrorCallback reports upload errors back to the page.
 */
package com.pelmevex.app101945.js;

import com.pelmevex.app101945.util.UploadHelper;
import com.pelmevex.app101945.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import photopicker.ResultListener;

class PickedFilesUpload implements ResultListener {
    final PickAndUploadTask task;
    final JsUploadOptions options;

    public PickedFilesUpload(PickAndUploadTask outer, JsUploadOptions jsUploadOptions) {
        this.task = outer;
        this.options = jsUploadOptions;
    }

    @Override
    public void onResult(List<FileEntity> list) {
        // An empty result starts no upload and sends the page nothing.
        if (list.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (FileEntity fileEntity : list) {
                paths.add(fileEntity.getPath());
            }
            UploadHelper.upload(this.task.type, this.options, paths, this.task.jsCallbackName, WebAppInterface.getTagOf(this.task.webAppInterface), new UploadErrorCallback(this));
        }
    }
}
