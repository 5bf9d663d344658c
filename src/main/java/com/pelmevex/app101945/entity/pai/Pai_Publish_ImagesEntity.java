/*
 * A Serializable type with no fields, so instances carry no data.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;

public class Pai_Publish_ImagesEntity implements Serializable {
}
