/*
 * Models one page of module data. DataEntity carries a cursors string, three ModuleItemEntity
 * lists named head, top and feed, and an ExtEntity of page-level extras. hasModuleData is the only
 * method with logic: it reports whether any of the three lists holds an item. ExtEntity groups a
 * board, column board info, hot replies, share data, two tab ids, a tab list and a topic. The
 * outer ModuleDataEntity declares no fields and only namespaces these classes.
 */
package com.qianfanyun.base.entity.infoflowmodule.base;

import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Kept as an opaque String; this class never reads or builds it.
         */
        private String cursors;
        /**
         * May be null. hasModuleData ignores it, so a page with data only in ext reports no module
         * data.
         */
        private ModuleDataEntity.DataEntity.ExtEntity ext;
        /**
         * Each of feed, head and top may be null or empty, and hasModuleData treats both cases the
         * same.
         */
        private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> feed;
        private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> head;
        private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> top;

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        public ModuleDataEntity.DataEntity.ExtEntity getExt() {
            return ext;
        }

        public void setExt(ModuleDataEntity.DataEntity.ExtEntity ext) {
            this.ext = ext;
        }

        public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> head) {
            this.head = head;
        }

        public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> top) {
            this.top = top;
        }

        /**
         * Returns true when at least one of head, top or feed is non-null and non-empty. For
         * example, head null, top empty and feed with one item gives true; all three null or empty
         * gives false. ext.hot_reply is not counted.
         */
        public boolean hasModuleData() {
            // The null test before each isEmpty keeps unset lists from throwing a
            // NullPointerException, and || stops at the first list that has items.
            return (head != null && !head.isEmpty()) || (top != null && !top.isEmpty()) || (feed != null && !feed.isEmpty());
        }

        public static class ExtEntity implements Serializable {
            private com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity forum;
            private com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt forumInfo;
            /**
             * Same item type as the main lists but outside them, so items here alone leave
             * hasModuleData false.
             */
            private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> hot_reply;
            private com.qianfanyun.base.entity.forum.ForumPlateShareEntity share;
            /**
             * tab_id and tabid are separate int fields with their own accessors; setting one
             * leaves the other unchanged, at 0 by default.
             */
            private int tab_id;
            private int tabid;
            /**
             * Each Tabs entry pairs an int tab_id with a name; nothing in this class links these
             * entries to ExtEntity.tab_id or tabid.
             */
            private List<Tabs> tabs;
            private TopicEntity topic;

            public com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt getForumInfo() {
                return forumInfo;
            }

            public void setForumInfo(com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt forumInfo) {
                this.forumInfo = forumInfo;
            }

            public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getHot_reply() {
                return hot_reply;
            }

            public void setHot_reply(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> hot_reply) {
                this.hot_reply = hot_reply;
            }

            public com.qianfanyun.base.entity.forum.ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(com.qianfanyun.base.entity.forum.ForumPlateShareEntity share) {
                this.share = share;
            }

            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public TopicEntity getTopic() {
                return topic;
            }

            public void setTopic(TopicEntity topic) {
                this.topic = topic;
            }

            public static class Tabs implements Serializable {
                private int tab_id;
                private String tab_name;

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }
            /**
             * A topic summary made of an int show_entrance, an icon, a string id, a name and
             * join_img_numStr, all plain values with no checks.
             */
            public static class TopicEntity implements Serializable {
                private int show_entrance;
                private String icon;
                /**
                 * A String id, unlike the int tab_id values of Tabs.
                 */
                private String id;
                /**
                 * Kept as text; nothing here parses it into a number.
                 */
                private String join_img_numStr;
                private String name;

                public int getShow_entrance() {
                    return show_entrance;
                }

                public void setShow_entrance(int show_entrance) {
                    this.show_entrance = show_entrance;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getJoin_img_numStr() {
                    return join_img_numStr;
                }

                public void setJoin_img_numStr(String join_img_numStr) {
                    this.join_img_numStr = join_img_numStr;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
