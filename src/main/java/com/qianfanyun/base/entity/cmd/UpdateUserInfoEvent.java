/*
 * Carries no fields; a serializable type with only the default constructor.
 */
package com.qianfanyun.base.entity.cmd;

import java.io.Serializable;

public class UpdateUserInfoEvent implements Serializable {
}
