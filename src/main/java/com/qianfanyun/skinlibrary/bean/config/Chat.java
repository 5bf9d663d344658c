package com.qianfanyun.skinlibrary.bean.config;

/**
 * Chat icon settings: say_hi 1 shows the say-hi button on user pages.
 */
public class Chat {
    private int say_hi;

    public int getSay_hi() {
        return say_hi;
    }

    public void setSay_hi(int say_hi) {
        this.say_hi = say_hi;
    }
}
