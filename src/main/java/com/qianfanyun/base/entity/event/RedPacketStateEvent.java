package com.qianfanyun.base.entity.event;

/**
 * The state of red packet id changed (e.g. 5 after a check code was entered).
 */
public class RedPacketStateEvent {
    private int id;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
