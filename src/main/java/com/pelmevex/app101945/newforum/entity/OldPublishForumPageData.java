/*
 * Collects the form state of a forum publish page: the forum, theme, category, anonymity,
 * location, title, tags, classification lists and content blocks. Fields are public and change in
 * place. Defaults mark unset values: -1 for mThemeRequired and mCurrentPosition, "" for strings, 0
 * for ids, null for the boxed coordinates. Lists start empty, not null. toString prints every
 * field, calling each nested object's toString.
 */
package com.pelmevex.app101945.newforum.entity;

import com.pelmevex.app101945.entity.forum.ClassifyInfoEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

public class OldPublishForumPageData {

    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition;
    public ThemeTypeEntity mThemeType;
    /**
     * -1 means not yet set, as distinct from any value the page sets later.
     */
    public int mThemeRequired = -1;
    public SortTypeEntity classifyEntity;
    public int anonymous = 0;
    public int mCurrentPosition = -1;
    /**
     * Boxed Double, so null can mean no location, which a primitive double could not hold.
     */
    public Double mLatitude;
    public Double mLongitude;
    public String fid = "";
    public String fname = "";
    public String publishTitle = "";
    public String tag = "";
    public String functionName = "";
    public boolean isWebviewPublishForum = false;
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();
    public List<TypesBean> mList = new ArrayList<>();
    /**
     * Each entry is one text-and-image block, so the list's order is the order of the content.
     */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
    public int typeId = 0;
    public int sortId = 0;

    @Override
    public String toString() {
        // Lists are printed through their own toString, which calls toString on every element,
        // NewAddImgTextEntity included.
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
