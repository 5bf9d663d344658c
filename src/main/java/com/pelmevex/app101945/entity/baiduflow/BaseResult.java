/*
 * A generic wrapper holding a typed data value, an int code and a text string.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaseResult<T> {
    public T data;
    public int code;
    public String text;
}
