/*
 * Holds a single list of ModuleItemEntity from the com.qianfanyun.base package, named in full. The
 * list stays null until setItems is called.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowSpecialEntity implements Serializable {
    private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> items;

    public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getItems() {
        return items;
    }

    public void setItems(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> items) {
        this.items = items;
    }
}
