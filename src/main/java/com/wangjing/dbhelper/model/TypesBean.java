/*
 * Serializable holder for one thread category, its id and name, plus a mutable selection flag.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/** A thread category ("theme type") of a forum plate. */
public class TypesBean implements Serializable {

    private int typeid;
    private String typename;
    private boolean isSelect;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Same as setSelect: both names write the one isSelect field, so either accessor style updates
     * the same state.
     */
    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
