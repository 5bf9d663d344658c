/*
 * Serializable pair of display content and an option id; optionid is a String, so ids are compared
 * as text, not as numbers.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class MultiLevelEntity implements Serializable {
    private String content;
    private String optionid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }
}
