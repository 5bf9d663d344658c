/*
 * Response that holds a ret code, a text message and a nested NoticeEntityData with an integer
 * number and a txt string.
 */
package com.pelmevex.app101945.entity;

public class NoticeEntity {
    private int ret;
    private String text;
    private NoticeEntityData data;

    public NoticeEntityData getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        // Returns an empty string instead of null, so callers can use string methods without a
        // null check. setText still stores null as given.
        return text == null ? "" : text;
    }

    public void setData(NoticeEntityData data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class NoticeEntityData {
        private int number;
        private String txt;

        public int getNumber() {
            return number;
        }

        public String getTxt() {
            // Same rule as getText: a missing txt reads as an empty string while the field itself
            // stays null.
            return txt == null ? "" : txt;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }


}
