package messaging;

import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Sends a chat message (again) over the IM connection. */
public class MessageSender {

    public static final MessageSender instance = new MessageSender();

    /** Marks the message as sending, then sends it; the callback hears the message id or why it failed. */
    public void send(QfMessage message, SendCallback callback) {
        callback.onStart();
        message.setSend_status(1);
        if (QfImClient.INSTANCE.sendMessage(message)) {
            callback.onSuccess(message.getId());
        } else {
            callback.onFailure("not connected");
        }
    }
}
