/*
 * Section holder with a title, direct, name, a show_title int flag, an untyped items list and a
 * list of ListBean entries. Each ListBean holds an int id and type, a name, an AddressEntity
 * position, a list of text strings and CommonAttachEntity attachments, and toString prints all of
 * them.
 */
package com.pelmevex.app101945.entity.my;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class RenZhengItemEntity {

    public String title;
    public String direct;
    public String name;
    public int show_title;
    /**
     * List<?> allows reads only as Object, so its elements need a cast.
     */
    public List<?> items;
    public List<ListBean> list;


    public String getDirect() {
        return direct;
    }

    public List<?> getItems() {
        return items;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getShow_title() {
        return show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ListBean is an inner class, not static, so each instance needs an enclosing
     * RenZhengItemEntity; outside an instance method of the outer class it must be created as
     * outer.new ListBean().
     */
    public class ListBean {
        public int id;
        public int type;
        public String name;
        public AddressEntity position;
        public List<String> text;
        public List<CommonAttachEntity> attaches;

        public List<CommonAttachEntity> getAttaches() {
            return attaches;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public AddressEntity getPosition() {
            return position;
        }

        public List<String> getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setAttaches(List<CommonAttachEntity> attaches) {
            this.attaches = attaches;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(AddressEntity position) {
            this.position = position;
        }

        public void setText(List<String> text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", position=" + position +
                    ", text=" + text +
                    ", attaches=" + attaches +
                    '}';
        }
    }


}
