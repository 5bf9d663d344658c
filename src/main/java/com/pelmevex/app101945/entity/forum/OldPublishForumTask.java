/*
 * A subclass of UploadTask that carries one OldPublishForumPageData, stored by reference in a
 * public field that callers can replace.
 */
package com.pelmevex.app101945.entity.forum;

import upload.UploadTask;
import com.pelmevex.app101945.newforum.entity.OldPublishForumPageData;

public class OldPublishForumTask extends UploadTask {
    public OldPublishForumPageData pageData;

    public OldPublishForumTask(OldPublishForumPageData pageData) {
        this.pageData = pageData;
    }
}
