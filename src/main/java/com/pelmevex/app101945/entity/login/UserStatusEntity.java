/*
 * A Serializable type with no fields, so its instances carry no data.
 */
package com.pelmevex.app101945.entity.login;

import java.io.Serializable;

public class UserStatusEntity implements Serializable {
}
