package com.pelmevex.app101945.event.packet;

/**
 * A red packet of a target (post, pai ...) was opened; pages showing that target refresh.
 */
public class RedPacketTargetEvent {
    private int targetType;
    private int targetId;

    public RedPacketTargetEvent(int targetType, int targetId) {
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
