/*
 * Holds a mentioned user's prefix, nickname and numeric id as plain fields. Each stays unset (null
 * strings, id 0) until its setter runs.
 */
package com.pelmevex.app101945.wedgit;

/** A user mentioned in an input field (PasteEditText.setObject): shown as prefix + nickname. */
public class AtUser {
    private String prefix;
    private String nickname;
    private int userId;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
