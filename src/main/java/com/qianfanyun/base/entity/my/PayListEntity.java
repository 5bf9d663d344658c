/*
 * Carries a page of feed items in DataEntity: feed holds the module items, cursor an int position,
 * and ext a small record with icon and username. The outer class itself declares no fields.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class PayListEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private int cursor;
        private PayListEntity.DataEntity.UserEntity ext;
        private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> feed;

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        public PayListEntity.DataEntity.UserEntity getExt() {
            return ext;
        }

        public void setExt(PayListEntity.DataEntity.UserEntity ext) {
            this.ext = ext;
        }

        public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> feed) {
            this.feed = feed;
        }

        /**
         * Tests null before isEmpty so a missing feed returns false instead of throwing; a null or
         * empty list gives false, a list of one item gives true.
         */
        public boolean hasModuleData() {
            return feed != null && !feed.isEmpty();
        }

        /**
         * Nested inside DataEntity, so code outside refers to it as
         * PayListEntity.DataEntity.UserEntity.
         */
        public static class UserEntity implements Serializable {
            private String icon;
            private String username;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
