/*
 * Public-field holder of one item: name, cover, score, unit, badge, direct and index.
 */
package com.pelmevex.app101945.entity;

public class ZhiBuEntity {
    public String badge;
    public String direct;
    public int index;
    public String score;
    public String cover;
    public String unit;
    public String name;
}
