package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws the gap under each module whose line setting is above 0: line dp of light grey under the
 * module's last item.
 */
public class ModuleDivider extends RecyclerView.ItemDecoration {

    private final float density;
    private final List<QfModuleAdapter> adapters;
    private final Paint paint = new Paint();

    public ModuleDivider(Context context, List<QfModuleAdapter> adapters) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.adapters = adapters;
        paint.setColor(Color.parseColor("#F5F5F5"));
    }

    /** The gap in px under the item at this list position: non-zero only for a module's last item. */
    private int gapAt(int position) {
        if (position < 0) {
            return 0;
        }
        int start = 0;
        for (QfModuleAdapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                return position == start + count - 1 && adapter.getLine() > 0 ? (int) (adapter.getLine() * density) : 0;
            }
            start += count;
        }
        return 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, gapAt(parent.getChildAdapterPosition(view)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int gap = gapAt(parent.getChildAdapterPosition(child));
            if (gap > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + gap, paint);
            }
        }
    }
}
