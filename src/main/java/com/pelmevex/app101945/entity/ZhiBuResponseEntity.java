/*
 * Titled list of ZhiBuEntity items; the list stays null when unset.
 */
package com.pelmevex.app101945.entity;

import java.util.List;

public class ZhiBuResponseEntity {
    public String title;
    public List<ZhiBuEntity> list;
}
