package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

/** The search module: the box's hint and the search page it opens. */
public class InfoFlowSearchEntity implements Serializable {
    private String hint;
    private String direct;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
