package com.qianfanyun.base.wedgit.custom;

import com.qianfanyun.base.entity.forum.CheckAnonymous;

/**
 * Settings of the reply composer: its title (page_title_pre + page_title_after), the hint, and
 * which inputs it offers (1 = on): content, emoticon, at; attach (0 none, 1 section, 3 images);
 * hideUser is the anonymous-reply mode (0 none, 1 forced, 2 optional).
 */
public class ReplyConfig {

    public String page_title_pre = "";
    public String page_title_after = "";
    public String contentPlaceholder = "";
    public int hideUser;
    public int login;
    public int content = 1;
    public int style;
    public int emoticon = 1;
    public int at = 1;
    public int attach;
    public int filter_type;
    public String callBackName = "";
    public String attach_options = "";
    public int position;
    private CheckAnonymous checkAnonymous;

    public CheckAnonymous getCheckAnonymous() {
        return checkAnonymous;
    }

    public void setCheckAnonymous(CheckAnonymous checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }
}
