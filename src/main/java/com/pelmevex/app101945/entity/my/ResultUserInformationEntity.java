/*
 * The outer class only namespaces UserInformationEntity. That nested class holds birthday, level
 * and level_name as Strings and gender as an int.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class ResultUserInformationEntity implements Serializable {
    public static class UserInformationEntity implements Serializable {
        private String birthday;
        /**
         * An int, so an unset gender reads 0. setGender accepts any value without a check.
         */
        private int gender;
        /**
         * level and level_name are separate Strings, and nothing here keeps them matching.
         */
        private String level;
        private String level_name;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
