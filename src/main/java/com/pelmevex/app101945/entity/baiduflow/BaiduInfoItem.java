/*
 * A feed item for list display that implements MultiItemEntity, so getItemType picks the item's
 * view type. News items map to NOIMAGE, ONEIMAGE or THREEIMAGE by image count, and video items map
 * to VIDEO. Two getters rewrite their values as they read them: getBigPicUrl adds a scheme to
 * protocol-relative links, and getUpdateTime trims the time to its first ten characters.
 */
package com.pelmevex.app101945.entity.baiduflow;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaiduInfoItem implements MultiItemEntity {

    public static final int TYPE_NEWS=0;
    public static final int TYPE_VIDEO=30;
    public static final int NOIMAGE = 9999;
    public static final int ONEIMAGE =9998;
    public static final int THREEIMAGE =9996;
    public static final int TWOIMAGE =9997;
    public static final int VIDEO =9995;


    public List<String> clickDc;
    public String source;
    public List<String> showDc;
    public CatInfo catInfo;
    public BaiduInfoExtend extend;
    public int item_type;
    public String detailUrl;
    public String bigPicUrl;
    public String id;
    public List<String> images;
    public boolean hasClick;
    public int readCounts;
    public String updateTime;
    public String title;
    /**
     * Filled in by BaiduInfoData.getItems from the parent container's type.
     */
    public String type;

    public List<Tag> tags;

    public String brief;

    public String getBigPicUrl() {
        if(bigPicUrl != null && bigPicUrl.startsWith("//")){
            bigPicUrl ="http:"+bigPicUrl;
        }
        return bigPicUrl;
    }

    /**
     * For item_type 0, no images or a null list gives NOIMAGE, one image gives ONEIMAGE, and two
     * or more give THREEIMAGE. item_type 30 gives VIDEO, and any other item_type falls back to
     * NOIMAGE.
     */
    @Override
    public int getItemType() {
        int type = NOIMAGE;
        if (item_type == TYPE_NEWS) {
            if (images == null || images.size() == 0) {
                type = NOIMAGE;
            } else if(images.size()==1){
                type = ONEIMAGE;
            }else{
                type = THREEIMAGE;
            }
        }else if(TYPE_VIDEO==item_type){
            type=VIDEO;
        }
        return type;
    }

    public String getUpdateTime() {
        // Returns the first 10 characters. If updateTime is null or shorter than 10, substring
        // throws, the stack trace is printed, and the raw value (possibly null) is returned.
        try{
            return updateTime.substring(0,10);
        }catch (Exception e){
            e.printStackTrace();
        }
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
