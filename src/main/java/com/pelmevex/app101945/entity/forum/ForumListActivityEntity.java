/*
 * Neither the outer class nor DataEntity has fields; they only nest three types. ForumEntity holds
 * a forum's fid, name, logo and favor values, SortEntity extends ForumPlateFilterEntity, and
 * ThreadEntity is empty.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;

public class ForumListActivityEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class ForumEntity implements Serializable {
            /**
             * favors is a string while isfavor is an int flag. The two are set separately, and
             * nothing keeps them in step.
             */
            private String favors;
            private int fid;
            private int isfavor;
            private String logo;
            private String name;

            public String getFavors() {
                return favors;
            }

            public void setFavors(String favors) {
                this.favors = favors;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getIsfavor() {
                return isfavor;
            }

            public void setIsfavor(int isfavor) {
                this.isfavor = isfavor;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        /**
         * This class adds nothing to ForumPlateFilterEntity, so all of its members come from that
         * parent.
         */
        public static class SortEntity extends com.qianfanyun.base.entity.forum.ForumPlateFilterEntity {
        }
        /**
         * Declares no members, so an instance carries no data.
         */
        public static class ThreadEntity implements Serializable {
        }
    }
}
