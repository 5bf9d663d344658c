/*
 * Section holder for gifts: a show_title int flag, a title, a user_id, a typed list of
 * HeadGiftsItemEntity and an untyped items list, all public with plain accessors.
 */
package com.pelmevex.app101945.entity.my;

import java.util.List;

public class CompanyGiftItemEntity {
    public int show_title;
    public String title;
    public int user_id;
    public List<HeadGiftsItemEntity> gifts;
    /**
     * items is a List<?>, so its elements can be read only as Object and need a cast, while the
     * setter accepts a list of any element type.
     */
    public List<?> items;

    public List<HeadGiftsItemEntity> getGifts() {
        return gifts;
    }

    public List<?> getItems() {
        return items;
    }

    public int getShow_title() {
        return show_title;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setGifts(List<HeadGiftsItemEntity> gifts) {
        this.gifts = gifts;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
