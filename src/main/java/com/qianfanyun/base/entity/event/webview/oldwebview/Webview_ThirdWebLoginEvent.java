/*
 * Mutable event carrying a third-party login's details: where it was asked from, the platform
 * type, the open id, the union id and the username, all as strings filled in by setters.
 */
package com.qianfanyun.base.entity.event.webview.oldwebview;

/**
 * A third-party login asked from a web page; fromType "from_login" when the login screen asked.
 */
public class Webview_ThirdWebLoginEvent {
    private String fromType;
    /**
     * The platform type is a String, not an int code, so readers compare it as text.
     */
    private String thirdLoginPlatType;
    private String thirdLoginOpenId;
    /**
     * Null unless setThirdLoginUnionId is called, so readers must not assume it is present.
     */
    private String thirdLoginUnionId;
    private String username;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public void setThirdLoginPlatType(String thirdLoginPlatType) {
        this.thirdLoginPlatType = thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public void setThirdLoginOpenId(String thirdLoginOpenId) {
        this.thirdLoginOpenId = thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public void setThirdLoginUnionId(String thirdLoginUnionId) {
        this.thirdLoginUnionId = thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
