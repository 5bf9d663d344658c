/*
 * Holds one int sid, which reads 0 until it is set.
 */
package com.pelmevex.app101945.event.upload;

public class UploadPaiSuccessEvent {
    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
