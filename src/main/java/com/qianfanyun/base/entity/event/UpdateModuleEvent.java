package com.qianfanyun.base.entity.event;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

/**
 * A module pushed by the server (e.g. an IM command) that open lists replace in place.
 */
public class UpdateModuleEvent {
    private ModuleItemEntity moduleItemEntity;

    public UpdateModuleEvent(ModuleItemEntity moduleItemEntity) {
        this.moduleItemEntity = moduleItemEntity;
    }

    public ModuleItemEntity getModuleItemEntity() {
        return moduleItemEntity;
    }
}
