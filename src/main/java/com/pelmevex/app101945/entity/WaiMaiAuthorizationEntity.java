/*
 * Integer bind, which unlike int can be null, plus auth URLs and elm_url.
 */
package com.pelmevex.app101945.entity;

public class WaiMaiAuthorizationEntity{

    public Integer bind;
    public AuthUrlBean auth_url;
    public String elm_url;

    public static class AuthUrlBean {

        public String mobile_url;
        public String url;
    }
}
