/*
 * The no-arg constructor leaves ret at 0 and text and data null, which BaseViewModel.request reads
 * as success with null data; serializing the envelope also needs data to be serializable.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * The server's reply envelope: ret (0 = success), text (message) and data.
 */
public class BaseEntity<T> implements Serializable {

    private int ret;
    private String text;
    private T data;

    public BaseEntity() {
    }

    public BaseEntity(int ret, String text, T data) {
        this.ret = ret;
        this.text = text;
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
