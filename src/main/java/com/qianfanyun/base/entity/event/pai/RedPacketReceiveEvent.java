package com.qianfanyun.base.entity.event.pai;

/**
 * A red packet of target id (type: post, pai ...) was opened.
 */
public class RedPacketReceiveEvent {
    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
