/*
 * Nests Serializable classes three deep: the outer class and DataEntity declare no fields, and
 * ForumsEntity holds a group name and a list of SubforumEntity entries. Each SubforumEntity
 * carries a board's fid, name and isfavor value.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultAllForumEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /** A group of boards: its name and its boards. */
        public static class ForumsEntity implements Serializable {
            private String name;
            /**
             * Null until setSubforum runs, and getSubforum hands back the stored list itself, so
             * changes made through it show in this group.
             */
            private List<SubforumEntity> subforum;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SubforumEntity> getSubforum() {
                return subforum;
            }

            public void setSubforum(List<SubforumEntity> subforum) {
                this.subforum = subforum;
            }

            /**
             * One board entry with plain fields and no checks.
             */
            public static class SubforumEntity implements Serializable {
                /**
                 * fid is a String here, while HomeColumnForumExt and InfoFlowForumExtEntity keep
                 * fid as an int, so matching boards across these classes needs a conversion.
                 */
                private String fid;
                private String name;
                /**
                 * An int that defaults to 0 until setIsfavor runs, so an unset entry reads the
                 * same as one set to 0.
                 */
                private int isfavor;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFid() {
                    return fid;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public int getIsfavor() {
                    return isfavor;
                }

                public void setIsfavor(int isfavor) {
                    this.isfavor = isfavor;
                }
            }
        }
    }
}
