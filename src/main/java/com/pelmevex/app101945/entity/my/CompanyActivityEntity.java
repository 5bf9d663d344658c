/*
 * Models a response envelope: ret and text alongside a DataEntity payload that carries a cursor,
 * head and top lists of ModuleItemEntity, an ExtItemEntity of extras and a group of user fields at
 * data level. ExtItemEntity groups a user, share details, a PrivacyEntity, a list of tabs and
 * several relation and account flags, and nests UserInfo, ShareBean and TabsBean. The relation
 * flags is_follow, is_be_followed and in_blacklist appear on both DataEntity and ExtItemEntity as
 * separate fields, so a reader must pick the level the response filled. Everything is a public
 * field with plain accessors and no validation.
 */
package com.pelmevex.app101945.entity.my;

import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.io.Serializable;
import java.util.List;

public class CompanyActivityEntity {

    /**
     * Stays null until set, so callers must check it before reaching into the cursor, the lists or
     * ext.
     */
    public DataEntity data;
    /**
     * Int status code with its message in text; it starts at 0 if never set.
     */
    public int ret;
    public String text;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * The payload keeps the user identity and relation fields beside ext rather than inside it, so
     * the two levels can carry different values.
     */
    public static class DataEntity implements Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization from deriving one from the class
         * shape; changing it makes copies serialized earlier unreadable.
         */
        public static final long serialVersionUID = 2970732429395395217L;


        public int cursor;
        public ExtItemEntity ext;
        /**
         * head and top are separate ModuleItemEntity lists, and either stays null when never set,
         * so check each before iterating.
         */
        public List<ModuleItemEntity> head;
        public List<ModuleItemEntity> top;
        /**
         * Set only on a user-state response (ret 10006): the user's id, name and relation to the
         * current user, given at data level instead of in ext.
         */
        public int user_id;
        public String username;
        /**
         * These int flags start at 0 and are independent of the same-named fields on
         * ExtItemEntity; setting one level leaves the other untouched.
         */
        public int is_follow;
        public int is_be_followed;
        public int in_blacklist;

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

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getCursor() {
            return cursor;
        }

        public ExtItemEntity getExt() {
            return ext;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        public void setExt(ExtItemEntity ext) {
            this.ext = ext;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }
    }

    /**
     * Extras block with the user shown, sharing data, home page privacy, a tab list and relation
     * and account flags, each an int starting at 0.
     */
    public static class ExtItemEntity {


        public UserInfo user;
        public ShareBean share;
        public PrivacyEntity home_page_privacy;
        public List<TabsBean> tabs;
        /**
         * Two ints declared on one line, each with its own accessor pair.
         */
        public int is_service_account,is_user;

        public int is_follow;
        public int is_be_followed;

        /**
         * Two independent int flags; setting one never changes the other.
         */
        public int in_blacklist;
        public int in_her_blacklist;
        /**
         * UserTagEntity keeps its own separate is_join_meet field with the same name.
         */
        public int is_join_meet;
        /** 1 when the account was closed (logged off). */
        public int is_logoff;

        public int getIs_logoff() {
            return is_logoff;
        }

        public void setIs_logoff(int is_logoff) {
            this.is_logoff = is_logoff;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }

        /**
         * Declared among the accessors but an ordinary public field; PersonHeadItemEntity holds a
         * separate remark_name of its own.
         */
        public String remark_name;

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public UserInfo getUser() {
            return user;
        }
        public int getIs_service_account() {
            return is_service_account;
        }

        public void setIs_service_account(int is_service_account) {
            this.is_service_account = is_service_account;
        }

        public int getIs_user() {
            return is_user;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public ShareBean getShare() {
            return share;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setHome_page_privacy(PrivacyEntity home_page_privacy) {
            this.home_page_privacy = home_page_privacy;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public void setIn_her_blacklist(int in_her_blacklist) {
            this.in_her_blacklist = in_her_blacklist;
        }

        /**
         * Small user record in which hx_id is a string kept apart from the numeric user_id, so the
         * two cannot be used in each other's place without conversion.
         */
        public static class UserInfo {

            public int user_id;
            public String avatar;
            public String username;
            public String hx_id;

            public String getHx_id() {
                return hx_id;
            }

            public void setHx_id(String hx_id) {
                this.hx_id = hx_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Five sharing strings, none checked, so any may be null or empty when read.
         */
        public static class ShareBean {

            public String direct;
            public String url;
            public String title;
            public String pic;
            public String content;

            public String getDirect() {
                return direct;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getContent() {
                return content;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }     public static class TabsBean {

            /**
             * Each tab holds an int type, its text and a url; type starts at 0 when never set.
             */
            public int type;
            public String text;
            public String url;

            public int getType() {
                return type;
            }

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
