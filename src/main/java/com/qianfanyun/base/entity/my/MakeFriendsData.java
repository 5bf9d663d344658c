/*
 * Carries one person's profile as flat fields: int flags and counters, text such as declaration
 * and distance, an audio entry, photo and tag lists, and two nested records. The field list is a
 * UserInfo with text attributes, and list_visible is a UserInfoStatus with an int per matching
 * attribute name. Every field moves only through its own getter and setter, which neither check
 * nor copy, so nulls and shared list references pass straight through. The other nested types,
 * Liker, ListEntity, ListOptionsEntity and OptionsEntity, are standalone Serializable records.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from this class's shape;
 * adding, removing or renaming a field makes copies serialized earlier fail to read back with
 * InvalidClassException.
 */
public class MakeFriendsData implements Serializable {
    /**
     * Like the other is_, join and status fields, this is an int rather than a boolean, so callers
     * test explicit values; each reads 0 until set.
     */
    private int admin_need_vip;
    /**
     * Null until set; getAudio returns it as stored, so callers must check before use.
     */
    private com.qianfanyun.base.entity.my.AudioInfoEntity audio;
    private AuthsEntity auths;
    private String declaration;
    /**
     * Kept as text, not a number, so sorting or comparing by distance needs parsing first, and
     * that parsing can fail on non-numeric text.
     */
    private String distance;
    private int is_friend;
    private int is_meet_vip;
    /**
     * join_status and join_status_me are separate ints: setting one never changes the other.
     */
    private int join_status;
    private int join_status_me;
    /**
     * Holds one UserInfo object, not a collection; its text attributes line up by name with the
     * ints in list_visible.
     */
    private MakeFriendsData.UserInfo list;
    private UserInfoStatus list_visible;
    /**
     * getPhotos hands back this same list, so adding to or removing from the returned list changes
     * this object; null when never set.
     */
    private List<com.qianfanyun.base.entity.my.PhotoInfoEntity> photos;
    /**
     * Stored apart from photos and never derived from it, so it can disagree with photos.size();
     * photos may be null while photos_num is 3.
     */
    private int photos_num;
    private int privacy_status;
    private int review_status_me;
    /**
     * Each TagsData carries a name plus int background and textColor; like photos, the list is
     * shared rather than copied.
     */
    private List<com.qianfanyun.base.entity.my.TagsData> tags;

    public int getAdmin_need_vip() {
        return admin_need_vip;
    }

    public void setAdmin_need_vip(int admin_need_vip) {
        this.admin_need_vip = admin_need_vip;
    }

    public com.qianfanyun.base.entity.my.AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(com.qianfanyun.base.entity.my.AudioInfoEntity audio) {
        this.audio = audio;
    }

    public AuthsEntity getAuths() {
        return auths;
    }

    public void setAuths(AuthsEntity auths) {
        this.auths = auths;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getIs_meet_vip() {
        return is_meet_vip;
    }

    public void setIs_meet_vip(int is_meet_vip) {
        this.is_meet_vip = is_meet_vip;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public int getJoin_status_me() {
        return join_status_me;
    }

    public void setJoin_status_me(int join_status_me) {
        this.join_status_me = join_status_me;
    }

    /**
     * Returns the nested object itself, so changing its fields changes this profile.
     */
    public MakeFriendsData.UserInfo getList() {
        return list;
    }

    public void setList(MakeFriendsData.UserInfo list) {
        this.list = list;
    }

    public UserInfoStatus getList_visible() {
        return list_visible;
    }

    public void setList_visible(UserInfoStatus list_visible) {
        this.list_visible = list_visible;
    }

    public List<com.qianfanyun.base.entity.my.PhotoInfoEntity> getPhotos() {
        return photos;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setPhotos(List<com.qianfanyun.base.entity.my.PhotoInfoEntity> photos) {
        this.photos = photos;
    }

    public int getPhotos_num() {
        return photos_num;
    }

    public void setPhotos_num(int photos_num) {
        this.photos_num = photos_num;
    }

    public int getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(int privacy_status) {
        this.privacy_status = privacy_status;
    }

    public int getReview_status_me() {
        return review_status_me;
    }

    public void setReview_status_me(int review_status_me) {
        this.review_status_me = review_status_me;
    }

    public List<com.qianfanyun.base.entity.my.TagsData> getTags() {
        return tags;
    }

    public void setTags(List<com.qianfanyun.base.entity.my.TagsData> tags) {
        this.tags = tags;
    }

    /**
     * Holds only the groups list; serializing it also needs every element present in that list to
     * be serializable, else NotSerializableException is thrown.
     */
    public static class AuthsEntity implements Serializable {
        private List<com.pelmevex.app101945.entity.my.UserTagEntity.GroupsBean> groups;

        public List<com.pelmevex.app101945.entity.my.UserTagEntity.GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<com.pelmevex.app101945.entity.my.UserTagEntity.GroupsBean> groups) {
            this.groups = groups;
        }
    }
    /**
     * Three text fields about one liker; liked_times is a String, so counting or comparing it
     * needs parsing.
     */
    public static class Liker implements Serializable {
        private String avatar;
        private String liked_times;
        private String user_name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLiked_times() {
            return liked_times;
        }

        public void setLiked_times(String liked_times) {
            this.liked_times = liked_times;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
    /**
     * Declares no members, so an instance carries no data beyond its type.
     */
    public static class ListEntity implements Serializable {
    }
    /**
     * A named, described group of choices whose options list holds OptionsEntity name and val
     * pairs in stored order.
     */
    public static class ListOptionsEntity implements Serializable {
        private String name;
        private String desc;
        private List<OptionsEntity> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }
    }
    /**
     * One choice in a ListOptionsEntity: a name paired with val, both kept as text.
     */
    public static class OptionsEntity implements Serializable {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
    /**
     * Every attribute, age, height and weight included, is a String, so numbers must be parsed
     * before arithmetic and parsing may fail on non-numeric text.
     */
    public static class UserInfo implements Serializable {
        private String age;
        private String car;
        private String constellation;
        private String education;
        private String gender;
        private String height;
        private String house;
        private String income;
        private String job;
        private String marital_status;
        private String weight;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
    /**
     * One int for each of eight UserInfo attributes with the same name, each 0 until set; age,
     * gender and height have no counterpart here, so code pairing the two must skip them.
     */
    public static class UserInfoStatus implements Serializable {
        private int car;
        private int constellation;
        private int education;
        private int house;
        private int income;
        private int job;
        private int marital_status;
        private int weight;

        public int getCar() {
            return car;
        }

        public void setCar(int car) {
            this.car = car;
        }

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getHouse() {
            return house;
        }

        public void setHouse(int house) {
            this.house = house;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public int getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(int marital_status) {
            this.marital_status = marital_status;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
