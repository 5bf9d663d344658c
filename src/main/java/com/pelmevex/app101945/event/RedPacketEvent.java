package com.pelmevex.app101945.event;

/**
 * A red packet was sent to a target (post, pai, chat ...); pages showing that target refresh.
 */
public class RedPacketEvent {
    private int targetType;
    private int targetId;

    public RedPacketEvent(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
