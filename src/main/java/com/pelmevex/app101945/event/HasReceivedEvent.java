package com.pelmevex.app101945.event;

/**
 * Posted after a login; hasReceived is the server's has_received flag of the logged-in user.
 */
public class HasReceivedEvent {
    private String hasReceived;

    public String getHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(String hasReceived) {
        this.hasReceived = hasReceived;
    }
}
