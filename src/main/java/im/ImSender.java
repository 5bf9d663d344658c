/*
 * Parses the server-composed JSON into a QfMessage, fills in a random id and the current time when
 * they are missing, sends it through the IM client and reports the outcome to the callback before
 * returning.
 */
package im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.UUID;

/** Sends the chat message the server composed for a greeting (PaiChatData.message, a QfMessage as JSON). */
public class ImSender {

    public static final ImSender instance = new ImSender();

    public void sendPaiMessage(PaiChatEntity.PaiChatData data, ImCore.SendCallback callback) {
        QfMessage message;
        try {
            message = JSON.parseObject(data.getMessage(), QfMessage.class);
        } catch (Exception e) {
            message = null;
        }
        if (message == null) {
            callback.onSendFailed(new QfMessage(), -1, "bad message");
            return;
        }
        if (TextUtils.isEmpty(message.getId())) {
            message.setId(UUID.randomUUID().toString());
        }
        if (message.getTime() == 0) {
            message.setTime(System.currentTimeMillis());
        }
        // A false result from sendMessage is reported as not connected.
        if (QfImClient.INSTANCE.sendMessage(message)) {
            callback.onSendSuccess(message);
        } else {
            callback.onSendFailed(message, -1, "not connected");
        }
    }
}
