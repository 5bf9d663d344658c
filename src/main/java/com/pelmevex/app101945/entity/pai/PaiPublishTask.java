/*
 * Ties one PaiPublishPageData to an UploadTask. The data is kept in a public field that callers
 * may read or replace directly.
 */
package com.pelmevex.app101945.entity.pai;

import upload.UploadTask;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;

public class PaiPublishTask extends UploadTask {
    public PaiPublishPageData uploadData;

    public PaiPublishTask(PaiPublishPageData uploadData) {
        this.uploadData = uploadData;
    }
}
