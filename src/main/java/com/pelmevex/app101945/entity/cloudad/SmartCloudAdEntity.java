/*
 * Holds one int, position_type, which reads 0 until set; the setter enforces no range.
 */
package com.pelmevex.app101945.entity.cloudad;

import java.io.Serializable;

public class SmartCloudAdEntity implements Serializable {
    private int position_type;

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }
}
