package com.qianfan.qfim.db.dbhelper.model.im;

import com.qianfan.qfim.core.QfImClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One chat: the other user's IM id (single chat, type 1) or the group id (type 2), and its
 * messages in arrival order.
 */
public class QfConversation {

    private final String id;
    private final int type;
    private final List<QfMessage> messageList = Collections.synchronizedList(new ArrayList<QfMessage>());

    public QfConversation(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /** The live list of this chat's messages. */
    public List<QfMessage> getMessageList() {
        return messageList;
    }

    /** Marks every unread message not sent by userId as read (status 2), and tells the server. */
    public void markAllMessageRead(String userId) {
        synchronized (messageList) {
            for (QfMessage message : messageList) {
                if ((userId == null || !userId.equals(message.getFrom())) && message.getStatus() != 2) {
                    QfImClient.INSTANCE.markRead(message);
                }
            }
        }
    }
}
