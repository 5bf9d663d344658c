package messagestore;

import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import user.UserManager;

/** The signed-in user's stored chat messages. */
public class MessageStore {

    public static final MessageStore instance = new MessageStore();

    /** The IM id of the signed-in user. */
    public String getUserId() {
        return UserManager.getInstance().getImId();
    }

    /** Deletes the message from this user's chats, here and in the server's history. */
    public void deleteMessage(QfMessage message) {
        ConversationManager.instance.removeMessage(message);
        QfImClient.INSTANCE.deleteMessage(message);
    }
}
