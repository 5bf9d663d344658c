package com.qianfanyun.skinlibrary.bean.config;

/**
 * Global icons of the app.
 */
public class Global_icon {
    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
