/*
 * Holds a single reply count, kept as a string.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaiduInfoReplay {
    public String reply_num;
}
