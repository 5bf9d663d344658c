/*
 * The outer class only namespaces PaiHiData, which holds one text String that stays null until
 * setText is called.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;

public class PaiHiEntity implements Serializable {
    public static class PaiHiData implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
