/*
 * Collects a confirm_status int, lists of Group and Order entries and a list of CouponBean
 * records; the nested classes are Serializable so each list's elements serialize with the whole
 * object.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

public class CouponEntity implements Serializable {
    private int confirm_status;
    /**
     * Setters keep the list passed in rather than copying it, so later changes by the caller show
     * through the getters; any list may be null.
     */
    private List<Group> group;
    private List<Order> order;
    private List<com.qianfanyun.base.entity.CouponBean> list;

    public int getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(int confirm_status) {
        this.confirm_status = confirm_status;
    }

    public List<Group> getGroup() {
        return group;
    }

    public void setGroup(List<Group> group) {
        this.group = group;
    }

    public List<Order> getOrder() {
        return order;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    public List<com.qianfanyun.base.entity.CouponBean> getList() {
        return list;
    }

    public void setList(List<com.qianfanyun.base.entity.CouponBean> list) {
        this.list = list;
    }

    /**
     * A group entry: type_name and num are strings, and type is a plain int that reads 0 when
     * unset.
     */
    public static class Group implements Serializable {
        private String type_name;
        private String num;
        private int type;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
    public static class Order implements Serializable {
        /**
         * Integer, unlike Group's int type, so a missing value stays null and unboxing it into an
         * int would throw.
         */
        private Integer type;
        private String name;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
