/*
 * Declares a Serializable type with no fields or methods.
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class PaiPublishZhuanFaEntity implements Serializable {
}
