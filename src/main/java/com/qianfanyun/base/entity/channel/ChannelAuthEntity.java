package com.qianfanyun.base.entity.channel;

import java.io.Serializable;

/** The rights of a channel tab; its tag names the EventMessages meant for the tab. */
public class ChannelAuthEntity implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
