/*
 * A Serializable type without fields, so its instances hold no data.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class AuthListEntity implements Serializable {
}
