/*
 * Describes one profile card. It has text fields for age, height, job, education, avatar, username
 * and user_id, and int fields for hot_tag, online, vip and gender. Each accessor reads or writes
 * its field with no checks.
 */
package com.pelmevex.app101945.entity.home;

import java.io.Serializable;

public class DatingHomeHeaderEntity implements Serializable {
    /**
     * age and height are Strings, so any numeric sorting or comparison needs the caller to parse
     * them.
     */
    private String age;
    private String avatar;
    private String height;
    private int hot_tag;
    private String job;
    /**
     * This user_id is a String, unlike the int user_id of the home DataEntity.
     */
    private String user_id;
    private String username;
    private int is_online;
    private int is_vip;
    private String education;
    private int gender;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getHot_tag() {
        return hot_tag;
    }

    public void setHot_tag(int hot_tag) {
        this.hot_tag = hot_tag;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * This getter has no get prefix and returns int, so JavaBeans introspection does not report it
     * as a property. Callers must use this exact name; is_vip follows the same pattern, and
     * setIs_online and setIs_vip are the setters.
     */
    public int is_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int is_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
