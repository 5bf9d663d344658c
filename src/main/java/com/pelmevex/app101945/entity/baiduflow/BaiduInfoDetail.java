/*
 * Five public string fields with no accessors; counts and like state are stored as text.
 */
package com.pelmevex.app101945.entity.baiduflow;

public class BaiduInfoDetail {
    public String reply_url;
    public String like_num;
    public String reply_num;
    public String feed_id;
    public String is_like;
}
