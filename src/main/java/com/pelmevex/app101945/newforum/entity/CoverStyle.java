/*
 * Restricts an int to the four cover layouts, 0 to 3. SOURCE retention means the check exists only
 * for tools reading source and is gone at runtime.
 */
package com.pelmevex.app101945.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CoverStyle.NOIMAGE, CoverStyle.ONEIMAGE, CoverStyle.THREEIMAGE, CoverStyle.VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface CoverStyle {
    int NOIMAGE = 0;
    int ONEIMAGE = 1;
    int THREEIMAGE = 2;
    int VIDEO = 3;
}
