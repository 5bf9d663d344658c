package com.qianfan.qfim.core;

/**
 * Re-checks the IM account after the server said the session is still valid: drops the current
 * connection so that the next connect logs in again with the account provider's current
 * credentials.
 */
public class ImAccountVerifier {

    public static final ImAccountVerifier INSTANCE = new ImAccountVerifier();

    public void verify() {
        QfImClient.INSTANCE.disconnect();
    }
}
