package com.qianfanyun.base.entity.event.chat;

/**
 * Posted on the bus when the chat list reloads its conversations.
 */
public class RefreshChatEvent {
}
