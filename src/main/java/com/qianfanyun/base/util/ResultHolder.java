package com.qianfanyun.base.util;

/**
 * Holds the last result of a request of type T.
 */
public class ResultHolder<T> {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
