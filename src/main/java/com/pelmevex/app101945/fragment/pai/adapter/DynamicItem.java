package com.pelmevex.app101945.fragment.pai.adapter;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;

/** One post of the newest posts' list: type 0 with pictures, 1 with a video. */
public class DynamicItem {
    private int type;
    private InfoFlowPaiEntity entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InfoFlowPaiEntity getEntity() {
        return entity;
    }

    public void setEntity(InfoFlowPaiEntity entity) {
        this.entity = entity;
    }
}
