package com.pelmevex.app101945.event.forum;

public class ThemeTypeSelectEvent {
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
