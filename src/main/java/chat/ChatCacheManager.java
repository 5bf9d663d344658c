package chat;

import com.qianfan.qfim.core.ConversationManager;

/**
 * The chats kept on this device. The IM client keeps each chat's messages inside its session
 * (ConversationManager), so forgetting the sessions forgets their messages too.
 */
public class ChatCacheManager {

    /** Forgets every chat message kept on this device. */
    public static void clearMessages() {
        ConversationManager.instance.clear();
    }

    /** Forgets the list of chats (sessions). */
    public static void clearSessions() {
        ConversationManager.instance.clear();
    }
}
