/*
 * An empty Serializable type whose instances carry no data of their own.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class HeadGiftsItemEntity implements Serializable {
}
