/*
 * No fields: a serializable type with only the implicit default constructor.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class InitStartEntity implements Serializable {
}
