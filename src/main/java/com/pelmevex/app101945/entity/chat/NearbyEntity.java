/*
 * Holds an int ret and a list of NearbyData. Each entry has an int uid and an int gender, plus
 * string username, avatar, distance and sign. The list starts null and is stored exactly as passed
 * in.
 */
package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;
import java.util.List;

/** A page of nearby people. */
public class NearbyEntity implements Serializable {
    /**
     * setData does not copy the list, so edits made through getData() change the same list the
     * caller handed in.
     */
    private List<NearbyData> data;
    private int ret;

    public List<NearbyData> getData() {
        return data;
    }

    public void setData(List<NearbyData> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /** One nearby user: who, and how far (distance as the server words it). */
    public static class NearbyData implements Serializable {
        /**
         * The uid is an int here, while ChatRecentlyEntity keeps uid as a String. Matching the two
         * needs Integer.parseInt or String.valueOf, e.g. 7 and "7".
         */
        private int uid;
        private String username;
        private String avatar;
        private int gender;
        /**
         * Distance is kept as text and is never parsed here, so sorting by distance first needs a
         * number pulled out of the string.
         */
        private String distance;
        private String sign;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
