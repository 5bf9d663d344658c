package upload;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/** Publishing a forum post: the page data holds the files to upload and the post itself. */
public class ForumUploadTask extends UploadTask {

    public PublishForumPageData pageData;

    public ForumUploadTask(PublishForumPageData pageData) {
        this.pageData = pageData;
    }
}
