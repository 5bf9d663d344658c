package com.qianfanyun.base.entity.event.chat;

/**
 * Posted on the bus when the unread count labels are redrawn.
 */
public class UpdateUnreadLabelEvent {
}
