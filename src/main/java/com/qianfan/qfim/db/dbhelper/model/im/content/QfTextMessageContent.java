package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * The content of a text message (type 1).
 */
public class QfTextMessageContent {
    private String messageText;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
