/*
 * Serializable record of one account: identity fields, profile text, the session token and the
 * im_id and im_password pair. Each field is read and written through a plain getter and setter
 * with no checks, so ints default to 0 and strings to null when a field is never set.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/** The signed-in account as the server returns it and the user table stores it. */
public class UserDataEntity implements Serializable {

    /**
     * Numeric account id, 0 until setUser_id is called.
     */
    private int user_id;
    private String username;
    private String nickname;
    private String avatar;
    private String phone;
    private String sign;
    /**
     * Gender as an int code stored as given; 0 is also what an unset field holds.
     */
    private int gender;
    /**
     * Birthday kept as text and never parsed here, so its format is whatever the caller stored.
     */
    private String birthday;
    private String email;
    private String country;
    /**
     * Kept as a string, unparsed, alongside country.
     */
    private String intelcode;
    /**
     * Session token held as given. This class neither checks nor clears it, so it stays set until
     * setToken is called again.
     */
    private String token;
    private String im_id;
    private String im_password;
    /** The has_received flag of an older SMS sign-in answer, passed on in HasReceivedEvent. */
    private String has_received;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getHas_received() {
        return has_received;
    }

    public void setHas_received(String has_received) {
        this.has_received = has_received;
    }
}
