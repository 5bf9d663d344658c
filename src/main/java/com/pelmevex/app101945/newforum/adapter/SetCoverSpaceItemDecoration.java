/*
 * Gives every RecyclerView item, the last one included, the same right-hand gap, set in dp and
 * turned into pixels once in the constructor.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

public class SetCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SetCoverSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtils.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = space;
    }
}
