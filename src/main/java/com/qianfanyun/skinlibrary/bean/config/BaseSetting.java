package com.qianfanyun.skinlibrary.bean.config;

import java.util.List;

/**
 * General settings: the main colour, the login page look, the anonymous name, the pai name, and
 * the acts that need face authentication first (face_auth_types: 0 post, 1 reply, 2 pai).
 */
public class BaseSetting {
    private String color_main;
    private Login login;
    private String anonymous_name;
    private String pai_name;
    private List<Integer> face_auth_types;

    public String getColor_main() {
        return color_main;
    }

    public void setColor_main(String color_main) {
        this.color_main = color_main;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public String getAnonymous_name() {
        return anonymous_name;
    }

    public void setAnonymous_name(String anonymous_name) {
        this.anonymous_name = anonymous_name;
    }

    public String getPai_name() {
        return pai_name;
    }

    public void setPai_name(String pai_name) {
        this.pai_name = pai_name;
    }

    public List<Integer> getFace_auth_types() {
        return face_auth_types;
    }

    public void setFace_auth_types(List<Integer> face_auth_types) {
        this.face_auth_types = face_auth_types;
    }
}
