package com.qianfanyun.base.entity.event.chat;

/** Posted when the user asks to send the classified-info card shown in a chat. */
public class SendClassifyEvent {
}
