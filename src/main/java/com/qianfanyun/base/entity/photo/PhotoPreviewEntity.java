package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class PhotoPreviewEntity implements Serializable {
    private String downLoadPic;
    public String big_src;
    public String progress;
    public String src;
    public int state;

    /** The picture to save: the one set, else the original, else the shown one. */
    public String getDownLoadPic() {
        if (downLoadPic != null && !downLoadPic.isEmpty()) {
            return downLoadPic;
        }
        return big_src != null && !big_src.isEmpty() ? big_src : src;
    }

    public void setDownLoadPic(String downLoadPic) {
        this.downLoadPic = downLoadPic;
    }
}
