/*
 * Carries a topic's four text fields, banner, desc, direct and title, each null until set and
 * returned as stored without checks.
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class InfoFlowTopicEntity implements Serializable {
    private String banner;
    private String desc;
    /**
     * Plain text like the rest; nothing here validates or parses it.
     */
    private String direct;
    private String title;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
