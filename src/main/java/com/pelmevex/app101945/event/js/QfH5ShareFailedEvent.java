/*
 * Holds one string reason; it reads null until setReason is called.
 */
package com.pelmevex.app101945.event.js;

public class QfH5ShareFailedEvent {
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
