/*
 * An empty serializable type that has no fields or methods of its own.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class PhoneLimitEntity implements Serializable {
}
