package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * IM sending contracts.
 */
public class ImCore {

    /** Result of sending one message. */
    public interface SendCallback {
        void onSendSuccess(QfMessage message);

        void onSendFailed(QfMessage message, int code, String reason);
    }
}
