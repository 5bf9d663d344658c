/*
 * Plain holder of a cover style's name, style int, and enabled and selected flags.
 */
package com.pelmevex.app101945.newforum.entity;

public class CoverStyleEntity {
    public String name;
    public int style;
    public boolean isEnable;
    public boolean isSelect;
}
