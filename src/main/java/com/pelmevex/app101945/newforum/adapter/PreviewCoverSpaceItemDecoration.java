/*
 * Adds a fixed right-hand gap after each RecyclerView item except the one at adapter position 2.
 * The gap is given in dp and converted to pixels once, in the constructor.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

public class PreviewCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public PreviewCoverSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtils.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only position 2 is exempt, so the layout fits a row of three. A view with no adapter
        // position (-1) still gets the gap.
        if (position == 2) {
            //最后一个不算
            outRect.right = 0;
            return;
        }
        outRect.right = space;
    }
}
