/*
 * Serializable bundle of the values a publish page is opened with: a draft, the entry source, ids,
 * an extension string and a file list.
 */
package com.pelmevex.app101945.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing succeeds only if the referenced draft and FileEntity objects are serializable
 * themselves.
 */
public class ForumPublishPageParmer implements Serializable {
    public NewDraftEntity myDraftEntity;
    /**
     * A plain int, so nothing checks it against the ForumPublicEnterFrom values 1 to 7.
     */
    public int forumPublishEnterFrom;
    public String functionName;
    public int publishId = 0 ;
    public String ext = "";
    public int sid = 0;
    public boolean isGoToMain;
    public String tag;
    public List<FileEntity> list;
    public int forumId;
    public int fid;
}
