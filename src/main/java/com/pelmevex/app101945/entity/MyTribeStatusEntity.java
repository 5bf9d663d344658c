/*
 * Holds a tribe_id and an alert whose message comes with a list of buttons, each carrying a text
 * and a direct string.
 */
package com.pelmevex.app101945.entity;

import java.util.List;

public class MyTribeStatusEntity {
    public int tribe_id;
    public AlertObjBean alert_obj;

    public static class AlertObjBean {
        public String message;
        public List<ButtonsBean> buttons;

        public static class ButtonsBean {
            public String text;
            public String direct;
        }
    }
}
