/*
 * Serializable outer class with a nested serializable DataEntity that declares no fields.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumInitEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
