/*
 * An empty serializable type with no members of its own.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;

public class ClassifyInfoEntity implements Serializable {
}
