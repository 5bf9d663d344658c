/*
 * Groups UploadLogEntity results for the error, login, http and zip logs. Only the four-argument
 * constructor sets zipLog; the three-argument one leaves it null.
 */
package com.pelmevex.app101945.entity;

public class UploadLogGroup {
    /**
     * These fields are package-private, so code in the same package can read and write them
     * directly, bypassing the accessors.
     */
    UploadLogEntity erorLog;
    UploadLogEntity loginLog;
    UploadLogEntity zipLog;

    /**
     * Leaves zipLog null; use the four-argument constructor when a zip log result must be held.
     */
    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
    }

    public UploadLogEntity getErorLog() {
        return erorLog;
    }

    public UploadLogEntity getHttpLog() {
        return httpLog;
    }

    public UploadLogEntity getLoginLog() {
        return loginLog;
    }

    public void setErorLog(UploadLogEntity erorLog) {
        this.erorLog = erorLog;
    }

    public void setHttpLog(UploadLogEntity httpLog) {
        this.httpLog = httpLog;
    }

    public void setLoginLog(UploadLogEntity loginLog) {
        this.loginLog = loginLog;
    }

    /**
     * Declared after the accessors, but both constructors assign it just like the other log
     * fields.
     */
    UploadLogEntity httpLog;

    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog, UploadLogEntity zipLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
        this.zipLog = zipLog;
    }
}
