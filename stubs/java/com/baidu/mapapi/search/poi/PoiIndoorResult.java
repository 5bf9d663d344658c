// Stand-in for the Baidu map SDK (not served; needs Baidu's servers): indoor places (never asked for here).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
