/*
 * Holds a captcha String, an int open flag and a sessKey in one flat object. VerifyCodeEntiry, by
 * contrast, nests its open flag under data.
 */
package com.pelmevex.app101945.entity.login.v5_0;

import java.io.Serializable;

public class ImgVerifyCodeEntity implements Serializable {
    private String captcha;
    private int open;
    private String sessKey;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }
}
