/*
 * Exposes a public list of FileEntity items with no accessors.
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiPublishPageData implements Serializable {
    public List<com.qianfanyun.base.entity.photo.FileEntity> fileEntityList;
}
