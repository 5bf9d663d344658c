/*
 * Section holder for group chats: a show_title flag, a title, a raw items list and a typed list of
 * GroupChatEntity.
 */
package com.pelmevex.app101945.entity.my;

import java.util.List;

public class CompanyGroupChatItemEntity {
    public int show_title;
    public String title;
    /**
     * Raw List type: no element type is checked, so reads return Object and a cast can fail at run
     * time.
     */
    public List items;
    public List<GroupChatEntity> list;

    public List getItems() {
        return items;
    }

    public List<GroupChatEntity> getList() {
        return list;
    }

    public int getShow_title() {
        return show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setList(List<GroupChatEntity> list) {
        this.list = list;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
