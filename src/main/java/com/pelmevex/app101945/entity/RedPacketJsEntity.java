/*
 * Carries a single scheme string, which is null until setScheme stores one; no parsing or checking
 * happens here.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class RedPacketJsEntity implements Serializable {
    private String scheme;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
