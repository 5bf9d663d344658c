package com.pelmevex.app101945.entity;

import java.io.Serializable;

/**
 * Serializable record of a label and a value, with a copy flag and an optional token.
 */
public class DebugBean implements Serializable {
    private String label;
    private String value;
    private boolean copy;
    private String token;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Named getCopy rather than isCopy, so anything reading bean properties by name sees it under
     * that getter.
     */
    public boolean getCopy() {
        return copy;
    }

    public void setCopy(boolean copy) {
        this.copy = copy;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Delegates to the four-argument constructor, with copy false and token null.
     */
    public DebugBean(String label, String value) {
        this(label, value, false, null);
    }

    /**
     * Delegates with token left null.
     */
    public DebugBean(String label, String value, boolean copy) {
        this(label, value, copy, null);
    }

    public DebugBean(String label, String value, boolean copy, String token) {
        this.label = label;
        this.value = value;
        this.copy = copy;
        this.token = token;
    }
}
