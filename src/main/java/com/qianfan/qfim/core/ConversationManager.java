package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chats of this session, kept in memory: QfImClient adds every message it sends or receives.
 */
public class ConversationManager {

    public static final ConversationManager instance = new ConversationManager();

    private final Map<String, QfConversation> conversations = new LinkedHashMap<>();

    /** The chat with this id and type, made empty if there is none yet. */
    public synchronized QfConversation getConversation(String chatId, int chatType) {
        String key = chatType + ":" + chatId;
        QfConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new QfConversation(chatId, chatType);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /**
     * Files a message under its chat: a group message under its group (to), a single-chat message
     * under the other user (from when received, to when sent). A message already there (same id)
     * is replaced by this newer state of it (a recall).
     */
    public void addMessage(QfMessage message) {
        String chatId = message.getChat_type() == 2 || message.getDirect() != 0 ? message.getTo() : message.getFrom();
        List<QfMessage> list = getConversation(chatId, message.getChat_type()).getMessageList();
        synchronized (list) {
            for (int i = 0; message.getId() != null && i < list.size(); i++) {
                if (message.getId().equals(list.get(i).getId())) {
                    list.set(i, message);
                    return;
                }
            }
            list.add(message);
        }
    }

    /** The message with this id in any chat, or null. */
    public synchronized QfMessage findMessage(String id) {
        for (QfConversation conversation : conversations.values()) {
            synchronized (conversation.getMessageList()) {
                for (QfMessage message : conversation.getMessageList()) {
                    if (id != null && id.equals(message.getId())) {
                        return message;
                    }
                }
            }
        }
        return null;
    }

    /** Takes a deleted message out of its chat. */
    public void removeMessage(QfMessage message) {
        String chatId = message.getChat_type() == 2 || message.getDirect() != 0 ? message.getTo() : message.getFrom();
        getConversation(chatId, message.getChat_type()).getMessageList().remove(message);
    }

    public synchronized void clear() {
        conversations.clear();
    }
}
