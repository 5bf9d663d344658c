/*
 * Holds no fields; a serializable type with only the default constructor.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class WxParams implements Serializable {
}
