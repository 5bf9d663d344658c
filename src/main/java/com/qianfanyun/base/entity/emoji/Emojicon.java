/*
 * Serializable holder for one emoji string, stored and returned unchanged; null until setEmojiStr
 * is called.
 */
package com.qianfanyun.base.entity.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {
    private String emojiStr;

    public String getEmojiStr() {
        return emojiStr;
    }

    public void setEmojiStr(String emojiStr) {
        this.emojiStr = emojiStr;
    }
}
