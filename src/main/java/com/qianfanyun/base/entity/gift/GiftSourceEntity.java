/*
 * Records four int identifiers for a gift's source: fid, targetId, toUid and type. Each defaults
 * to 0 until its setter runs, so this class cannot tell an unset value from 0.
 */
package com.qianfanyun.base.entity.gift;

import java.io.Serializable;

public class GiftSourceEntity implements Serializable {
    private int fid;
    private int targetId;
    private int toUid;
    private int type;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
