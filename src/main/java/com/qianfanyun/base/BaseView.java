package com.qianfanyun.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

/**
 * The list row holder under the name the base library's adapters use.
 */
public class BaseView extends BaseViewHolder {

    public BaseView(@NonNull View itemView) {
        super(itemView);
    }
}
