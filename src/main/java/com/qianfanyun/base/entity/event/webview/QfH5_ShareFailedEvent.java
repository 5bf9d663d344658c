/*
 * Holds the reason a share failed as free text; it is null when no reason was set.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_ShareFailedEvent {
    private String failedReason;

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }
}
