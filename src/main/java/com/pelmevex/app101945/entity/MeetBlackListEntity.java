package com.pelmevex.app101945.entity;

import java.io.Serializable;
import java.util.List;

public class MeetBlackListEntity implements Serializable {
    private List<MeetBlackListItem> list;

    public List<MeetBlackListItem> getList() {
        return list;
    }

    public void setList(List<MeetBlackListItem> list) {
        this.list = list;
    }

    public static class MeetBlackListItem implements Serializable {
    }
}
