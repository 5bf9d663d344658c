// Stand-in for the Baidu map SDK (not served; needs Baidu's servers): a place's details (never asked for here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
