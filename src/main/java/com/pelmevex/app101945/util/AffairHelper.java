package com.pelmevex.app101945.util;

import com.pelmevex.app101945.MyApplication;
import com.qianfanyun.base.entity.gold.AffairEntity;

/**
 * A pushed "affair" (a task reward notice). When the push says there is one, it is posted on the
 * event bus for the screen on top to show.
 */
public class AffairHelper {

    public static void show(int hasAffair, AffairEntity affairEntity) {
        if (hasAffair != 1 || affairEntity == null) {
            return;
        }
        MyApplication.getBus().post(affairEntity);
    }
}
