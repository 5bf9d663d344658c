package com.pelmevex.app101945.classify.entity;

/**
 * A classified-info category as SelectClassifyAdapter lists it: its name and logo.
 */
public class CategoryDetailEntity {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
