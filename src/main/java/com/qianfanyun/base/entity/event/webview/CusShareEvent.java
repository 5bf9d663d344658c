/*
 * Carries a list of share entries; the list reference is stored and returned as is, and it may be
 * null.
 */
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.CusShareEntity;
import java.util.List;

public class CusShareEvent {
    private List<CusShareEntity> list;

    public List<CusShareEntity> getList() {
        return list;
    }

    public void setList(List<CusShareEntity> list) {
        this.list = list;
    }
}
