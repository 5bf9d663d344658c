package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * IM message sending contracts.
 */
public class MessageDispatcher {

    /** Result of sending one message. */
    public interface SendListener {
        void onSendSucceeded(QfMessage message);

        void onSendFailed(QfMessage message, int code, String reason);
    }
}
