/*
 * Holds what a send request targets, a targetType and a targetId, plus text content;
 * RedPacketTargetType lists the int codes 1 to 4 meant for targetType.
 */
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

public class SendPacketEntity implements Serializable {
    private String content;
    private int targetId;
    private int targetType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Plain int constants, not an enum, so setTargetType still accepts any int.
     */
    public static class RedPacketTargetType {
        public static final int RED_PACKET_TARGET_TYPE_CHAT = 1;
        public static final int RED_PACKET_TARGET_TYPE_GROUP = 2;
        public static final int RED_PACKET_TARGET_TYPE_POST = 3;
        public static final int RED_PACKET_TARGET_TYPE_PAI = 4;
    }

    /**
     * Leaves targetType and targetId at 0, and 0 matches none of the RedPacketTargetType codes.
     */
    public SendPacketEntity() {
    }

    /**
     * Both arguments are ints, so swapping targetType and targetId compiles silently; content
     * stays null here.
     */
    public SendPacketEntity(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }
}
