/*
 * Holds no fields; a serializable type with only the default constructor.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class CusShareEntity implements Serializable {
}
