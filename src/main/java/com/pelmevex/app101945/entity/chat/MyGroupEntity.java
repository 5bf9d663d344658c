/*
 * Three serializable classes nested inside one another, and none of them declares a field or a
 * method.
 */
package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;

public class MyGroupEntity implements Serializable {
    public static class MyGroupList implements Serializable {
        public static class MyGroupData implements Serializable {
        }
    }
}
