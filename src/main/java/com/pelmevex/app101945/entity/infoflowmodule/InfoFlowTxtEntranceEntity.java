/*
 * Holds a list of entries, each a title paired with a direct string; the list and each string stay
 * null until set.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowTxtEntranceEntity implements Serializable {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Has the same fields as InfoFlowTopicRecommendEntity.Item but is a separate type, so
     * converting between them means copying each field.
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
