package com.pelmevex.app101945.entity.baiduflow;

/** The category of a Baidu feed item (BaiduInfoItem.catInfo). */
public class CatInfo {
}
