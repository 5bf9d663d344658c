package com.qianfanyun.base.entity.event.chat;

/**
 * Posted on the bus when the chat history reloads after the IM login.
 */
public class RefreshChatHistoryEvent {
}
