// Stand-in for Easemob's IM client (io.hyphenate:hyphenate-chat, not served): this app's chats run on its own IM, whose messages the chat manager looks up.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
