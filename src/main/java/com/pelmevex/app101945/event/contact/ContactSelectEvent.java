package com.pelmevex.app101945.event.contact;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

/**
 * A contact picked for an @mention; tag names the view that asked, position the item to insert at.
 */
public class ContactSelectEvent {
    private String tag;
    private int type;
    private String position;
    private ContactsDetailEntity contact;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public ContactsDetailEntity getContact() {
        return contact;
    }

    public void setContact(ContactsDetailEntity contact) {
        this.contact = contact;
    }
}
