/*
 * A data model of account flags and tokens, read and written through public fields or plain
 * accessors with no logic. Most flags are ints that default to 0, while is_service is a boolean.
 */
package com.pelmevex.app101945.entity;

public class UserInfoEntity {
    public int is_admin;
    public int is_forbid;
    public int is_join_meet;
    public String third_app_token;
    public String forbid_reason;
    public int login_status;
    /**
     * Kept as a boolean, unlike the other int flags, and read through getIs_service rather than an
     * isX accessor.
     */
    public boolean is_service;

    public int is_enterprise;

    /**
     * Null until set, so getPhone_limit can return null.
     */
    public PhoneLimitEntity phone_limit;

    /**
     * Refers to wapToken, which is declared further down; Java fields are visible across the whole
     * class body whatever their order.
     */
    public String getWapToken() {
        return wapToken;
    }

    public void setWapToken(String wapToken) {
        this.wapToken = wapToken;
    }

    public String wapToken;
    /**
     * Defaults to 0 when never set; no minimum or maximum is enforced.
     */
    public int video_time_max;

    public int getIs_admin() {
        return is_admin;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public String getForbid_reason() {
        return forbid_reason;
    }

    public int getVideo_time_max() {
        return video_time_max;
    }

    public void setVideo_time_max(int video_time_max) {
        this.video_time_max = video_time_max;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public void setForbid_reason(String forbid_reason) {
        this.forbid_reason = forbid_reason;
    }

    public String getThird_app_token() {
        return third_app_token;
    }

    public void setThird_app_token(String third_app_token) {
        this.third_app_token = third_app_token;
    }

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public PhoneLimitEntity getPhone_limit() {
        return phone_limit;
    }

    public void setPhone_limit(PhoneLimitEntity phone_limit) {
        this.phone_limit = phone_limit;
    }

    public boolean getIs_service() {
        return is_service;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    public void setIs_enterprise(int is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setIs_join_meet(int is_join_meet) {
        this.is_join_meet = is_join_meet;
    }
}
