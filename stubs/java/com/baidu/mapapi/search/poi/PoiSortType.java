// Stand-in for the Baidu map SDK (not served; needs Baidu's servers): the order of search results.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive,
    distance_from_near_to_far
}
