/*
 * Carries a list of RedPacketJsEntity items with a callbackName string; setList stores the given
 * reference, so later changes to that list show through getList.
 */
package com.pelmevex.app101945.event.wallet;

import com.pelmevex.app101945.entity.RedPacketJsEntity;
import java.util.List;

public class RedPacketJsEvent {
    private List<RedPacketJsEntity> list;
    private String callbackName;

    public List<RedPacketJsEntity> getList() {
        return list;
    }

    public void setList(List<RedPacketJsEntity> list) {
        this.list = list;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
