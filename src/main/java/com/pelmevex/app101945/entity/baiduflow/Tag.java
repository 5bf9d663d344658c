package com.pelmevex.app101945.entity.baiduflow;

/** A tag of a Baidu feed item (BaiduInfoItem.tags). */
public class Tag {
}
