/*
 * Holds the id, order id and share URL returned for a forum preview.
 */
package com.pelmevex.app101945.newforum.entity;

public class ForumPreviewResultData {
    public String id;
    public String order_id;
    public String share_url;
}
