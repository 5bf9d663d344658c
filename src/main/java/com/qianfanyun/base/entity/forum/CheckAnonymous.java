/*
 * Serializable pair of public int flags, accessed directly without getters or setters.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class CheckAnonymous implements Serializable {
    public int anonymous;
    public int select_anonymous_btn;
}
