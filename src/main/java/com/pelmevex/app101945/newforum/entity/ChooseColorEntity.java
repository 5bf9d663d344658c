/*
 * Pairs a color string with a selected flag, both set in the constructor.
 */
package com.pelmevex.app101945.newforum.entity;

public class ChooseColorEntity {
    public boolean isSelect;
    public String color;
    public ChooseColorEntity(boolean isSelect,String color){
        this.isSelect = isSelect;
        this.color = color;
    }
}
