/*
 * A container pairing a type string with a list of BaiduInfoItem. getItems copies the container's
 * type into each item before returning the list, so items read through it carry the parent's type.
 */
package com.pelmevex.app101945.entity.baiduflow;

import java.util.List;

public class BaiduInfoData {
    public String type;//数据类型
    public List<BaiduInfoItem> items;

    /**
     * Overwrites every item's type on each call, so a type assigned directly to an item is
     * replaced here; a null list is returned as null with no copying.
     */
    public List<BaiduInfoItem> getItems() {
        if(items!=null){
            for(BaiduInfoItem i:items){
                i.type =type;
            }
        }
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<BaiduInfoItem> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }
}
