/*
 * Holds an h5 string and a WechatBean with appid, page, qrcode and other strings.
 */
package com.pelmevex.app101945.entity;

public class WaiMaiLinkEntity {
    public String h5;
    public WechatBean wechat;

    public static class WechatBean {
        public String appid;
        public String mini_direct;
        public String gid;
        public String page;
        public String qrcode;
    }
}
