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

    public static class Item implements Serializable {
    }
}
