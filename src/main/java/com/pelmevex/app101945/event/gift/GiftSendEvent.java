/*
 * Carries the outcome of the gift dialog: an int type, the gift id and order id, the display and
 * source entities, the source name, and a tag and JS callback name. There is no constructor, so
 * every field starts at null or 0 and is filled through its setter.
 */
package com.pelmevex.app101945.event.gift;

import com.pelmevex.app101945.entity.gift.GiftDisplayEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

/**
 * Result of the gift dialog: type 1 sent (displayEntity shows the gift), 0 closed without sending.
 */
public class GiftSendEvent {
    /**
     * An event built without setType keeps type 0, the same value the result uses for a dialog
     * closed without sending.
     */
    private int type;
    /**
     * id and orderId are strings, so numeric ids travel as text.
     */
    private String id;
    private String orderId;
    private GiftDisplayEntity displayEntity;
    private GiftSourceEntity sourceEntity;
    private String sourceName;
    private String tag;
    private String callbackName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public GiftSourceEntity getSourceEntity() {
        return sourceEntity;
    }

    public void setSourceEntity(GiftSourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
