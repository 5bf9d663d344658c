// Stand-in for Easemob's chat manager (not served): a message is looked up among the app's own IM messages (QfImClient's ConversationManager).
package com.hyphenate.chat;

import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class EMChatManager {

    /** The message with this id, or null when this session's chats don't hold it. */
    public EMMessage getMessage(String id) {
        QfMessage message = ConversationManager.instance.findMessage(id);
        return message == null ? null : new EMMessage(message);
    }
}
