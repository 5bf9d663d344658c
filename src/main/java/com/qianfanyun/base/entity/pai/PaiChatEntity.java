/*
 * Wraps a PaiChatData with two text fields, message and say_hi_alert; the outer class declares no
 * fields, so all content lives in the nested type.
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class PaiChatEntity implements Serializable {
    public static class PaiChatData implements Serializable {
        private String message;
        private String say_hi_alert;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSay_hi_alert() {
            return say_hi_alert;
        }

        public void setSay_hi_alert(String say_hi_alert) {
            this.say_hi_alert = say_hi_alert;
        }
    }
}
