/*
 * Generic response with an int code, a msg string and a payload of type T.
 */
package com.pelmevex.app101945.entity;

public class SpecialResponseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
