package com.pelmevex.app101945.event.bus;

/**
 * The red packet of chat message eid changed (received true when opened).
 */
public class RedPacketRefreshEvent {
    private String eid;
    private boolean received;

    public RedPacketRefreshEvent(String eid, boolean received) {
        this.eid = eid;
        this.received = received;
    }

    public String getEid() {
        return eid;
    }

    public boolean isReceived() {
        return received;
    }
}
