/*
 * Decides which cells of an image-picking RecyclerView may be dragged by long press, and passes
 * each accepted move to the ItemTouchAdapter given to the constructor. ItemTouchHelper asks
 * getMovementFlags whether a cell may start a drag, then calls onMove for each cell it crosses.
 * When fewer than nine items are shown, the last cell can neither move nor take a drop. Swiping is
 * off.
 */
package com.pelmevex.app101945.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {

    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private OnDragListener onDragListener;

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With fewer than nine items the last cell is fixed: for five items, position 4 gets flags
        // 0 and cannot be picked up, while with nine items every position may be dragged.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return makeMovementFlags(0, 0);
        }
        // A grid allows all four drag directions, any other layout only up and down, and swipe
        // flags stay 0.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Skipping default drawing in swipe state leaves only drag offsets drawn.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The same fewer-than-nine rule is applied to both ends, so returning false here stops a
        // drop onto the fixed last cell.
        if (fromPosition == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        if (toPosition == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        // The adapter must reorder its own data here, because returning true tells ItemTouchHelper
        // the item now sits at toPosition.
        itemTouchAdapter.onMove(fromPosition, toPosition, viewHolder);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int position = viewHolder.getAdapterPosition();
        itemTouchAdapter.onSwiped(position);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChooseImageTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder viewHolder);

        void onSwiped(int position);

        void onStartDrag(int i, RecyclerView.ViewHolder viewHolder);

        void onFinishDrag(int i, RecyclerView.ViewHolder viewHolder);
    }

    public interface OnDragListener {
        public void onStartDrag(int i, RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int i, RecyclerView.ViewHolder viewHolder);
    }
}
