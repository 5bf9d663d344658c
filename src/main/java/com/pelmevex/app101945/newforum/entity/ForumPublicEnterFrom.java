/*
 * Lists the seven entry points of the publish page as ints 1 to 7. No constant is 0, so an unset
 * int field matches none of them. SOURCE retention gives no runtime check.
 */
package com.pelmevex.app101945.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ForumPublicEnterFrom.FROMJS, ForumPublicEnterFrom.FROMDRAFT, ForumPublicEnterFrom.FROMEDIT, ForumPublicEnterFrom.FROMDEFAULT, ForumPublicEnterFrom.FROMFORUM, ForumPublicEnterFrom.ACTIVITY, ForumPublicEnterFrom.DRAFTNETERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {
    int FROMJS = 1;
    int FROMDRAFT = 2;
    int FROMEDIT = 3;
    int FROMDEFAULT = 4;
    int FROMFORUM = 5;
    int ACTIVITY = 6;
    int DRAFTNETERROR = 7;
}
