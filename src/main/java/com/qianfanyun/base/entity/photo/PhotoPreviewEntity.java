package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class PhotoPreviewEntity implements Serializable {
    private String downLoadPic;
    public String big_src;
    public String progress;
    public String src;
    public int state;

    public String getDownLoadPic() {
        return downLoadPic;
    }

    public void setDownLoadPic(String downLoadPic) {
        this.downLoadPic = downLoadPic;
    }
}
