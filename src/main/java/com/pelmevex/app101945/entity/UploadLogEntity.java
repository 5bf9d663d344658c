/*
 * Pairs a code with a text; the no-argument constructor leaves code 0 and text null.
 */
package com.pelmevex.app101945.entity;

public class UploadLogEntity {
    public UploadLogEntity() {
    }

    public UploadLogEntity(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int code;
    public String text;
}
