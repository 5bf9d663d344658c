/*
 * Holds one BaiduInfoVideo reference, which stays null unless assigned.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaiduInfoExtend {
    public BaiduInfoVideo video;
}
