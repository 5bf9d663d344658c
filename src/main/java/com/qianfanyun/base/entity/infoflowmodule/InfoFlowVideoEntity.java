/*
 * Wraps a list of ContentPayVideoInfo items. The list is null until setItems runs, and getItems
 * returns the stored list itself.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowVideoEntity implements Serializable {
    private List<com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo> items;

    public List<com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo> getItems() {
        return items;
    }

    public void setItems(List<com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo> items) {
        this.items = items;
    }
}
