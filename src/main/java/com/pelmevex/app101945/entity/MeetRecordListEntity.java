/*
 * Bundles two ready-made text fields, times_desc and last_access_desc, with a User wrapper around
 * a DatingHomeHeaderEntity; nothing here computes or checks any of them.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class MeetRecordListEntity implements Serializable {
    private String times_desc;
    private String last_access_desc;
    private User user;

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User implements Serializable {
        /**
         * The type is named by its full package because it lives in entity.home. Reaching it takes
         * getUser().getData(), and either step returns null when it was never set.
         */
        private com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity data;

        public com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity getData() {
            return data;
        }

        public void setData(com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity data) {
            this.data = data;
        }
    }
}
