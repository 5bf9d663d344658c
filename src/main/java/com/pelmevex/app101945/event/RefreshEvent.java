/*
 * Pairs an int type with an optional PaiRecommendEntity payload; both are set after construction.
 */
package com.pelmevex.app101945.event;

import com.pelmevex.app101945.entity.pai.PaiRecommendEntity;

/**
 * Fresh data for a pai list (type 1 carries entity).
 */
public class RefreshEvent {
    private int type;
    /**
     * Null until setEntity is called; an event whose type is not 1 may leave it unset.
     */
    private PaiRecommendEntity entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PaiRecommendEntity getEntity() {
        return entity;
    }

    public void setEntity(PaiRecommendEntity entity) {
        this.entity = entity;
    }
}
