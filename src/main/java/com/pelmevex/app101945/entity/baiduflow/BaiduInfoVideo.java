/*
 * Holds duration, size and play count, all stored as strings.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaiduInfoVideo {
    public String duration;
    public String video_size;
    public String play_counts;
}
