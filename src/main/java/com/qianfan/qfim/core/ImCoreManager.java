package com.qianfan.qfim.core;

/**
 * Local IM data.
 */
public class ImCoreManager {

    /** Forgets every chat kept in memory (ConversationManager). */
    public static void clearLocalData() {
        ConversationManager.instance.clear();
    }
}
