/*
 * Holds a single like count, kept as a string.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaiduInfoPraise {
    public String like_num;
}
