/*
 * A Serializable type with no fields, so instances hold no data.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;

public class VideoEntity implements Serializable {
}
