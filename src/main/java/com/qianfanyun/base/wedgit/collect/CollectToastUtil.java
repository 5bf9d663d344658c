package com.qianfanyun.base.wedgit.collect;

import android.widget.Toast;

import com.wangjing.utilslibrary.AppStateUtils;

/**
 * The notice after a collect / un-collect tap.
 */
public class CollectToastUtil {

    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    /**
     * @param favorite 1 = now collected, otherwise removed
     * @param id       the collected item
     * @param type     the kind of item (2 = thread)
     */
    public void show(int favorite, int id, int type) {
        Toast.makeText(AppStateUtils.getContext(), favorite == 1 ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
    }

    public void showToast(int favorite, int id, int type) {
        show(favorite, id, type);
    }
}
