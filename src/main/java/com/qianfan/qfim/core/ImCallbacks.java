package com.qianfan.qfim.core;

/**
 * Callbacks of a chat screen.
 */
public class ImCallbacks {

    /** Told when the chat's session (its messages) changed. */
    public interface SessionListener {
        void onSessionChanged();
    }
}
