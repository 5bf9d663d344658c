// Stand-in for Easemob's chat message (not served): one of the app's own IM messages (QfMessage), seen through the members the older dialogs call.
package com.hyphenate.chat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat
    }

    private final QfMessage message;

    EMMessage(QfMessage message) {
        this.message = message;
    }

    /** chat_type 2 is a group chat, any other a chat with one user. */
    public ChatType getChatType() {
        return message.getChat_type() == 2 ? ChatType.GroupChat : ChatType.Chat;
    }

    public String getFrom() {
        return message.getFrom();
    }

    public String getTo() {
        return message.getTo();
    }

    public String getStringAttribute(String name, String defaultValue) {
        return message.containsKey(name) ? message.getStringExt(name) : defaultValue;
    }
}
