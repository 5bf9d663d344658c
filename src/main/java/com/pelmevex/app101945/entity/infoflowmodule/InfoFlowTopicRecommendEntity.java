/*
 * Describes a recommendation block: a title, a show_title, a direct string, description text with
 * an int status, a show_layer int, and a list of Item entries. Each Item pairs a title with its
 * own direct string, and all accessors are direct.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowTopicRecommendEntity implements Serializable {
    /**
     * desc_content and desc_status are stored separately; nothing here ties the text to the int
     * status, which reads 0 when unset.
     */
    private String desc_content;
    private int desc_status;
    private String direct;
    private List<Item> items;
    /**
     * This int defaults to 0, so a value that was never set cannot be told apart from an explicit
     * 0.
     */
    private int show_layer;
    private String show_title;
    private String title;

    public String getDesc_content() {
        return desc_content;
    }

    public void setDesc_content(String desc_content) {
        this.desc_content = desc_content;
    }

    public int getDesc_status() {
        return desc_status;
    }

    public void setDesc_status(int desc_status) {
        this.desc_status = desc_status;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getShow_layer() {
        return show_layer;
    }

    public void setShow_layer(int show_layer) {
        this.show_layer = show_layer;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is distinct from the Item of InfoFlowTxtEntranceEntity despite having the same two
     * fields, so a list of one cannot be assigned to the other.
     */
    public static class Item implements Serializable {
        private String title;
        private String direct;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
