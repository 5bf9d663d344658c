package com.pelmevex.app101945.classify.entity;

import java.io.Serializable;

/**
 * The classified info that ClassifyBottomSheetDialog acts on (info_id), and where the list that
 * opened the sheet shows it (position, index), for the refresh event the sheet posts.
 */
public class ClassifyBottomEntity implements Serializable {
    private final int info_id;
    private final int position;
    private final int index;

    public ClassifyBottomEntity(int info_id, int position, int index) {
        this.info_id = info_id;
        this.position = position;
        this.index = index;
    }

    public int getInfo_id() {
        return info_id;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }
}
