/*
 * Controls long-press dragging in a publish screen's image list and forwards each accepted move to
 * the ItemTouchAdapter given to the constructor. Unlike the fewer-than-nine rule elsewhere, the
 * last cell here is always fixed, whatever the item count. getMovementFlags decides what may start
 * a drag, and onMove decides which steps are reported to the adapter. Swiping is off.
 */
package com.pelmevex.app101945.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {

    private ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private ChooseImageTouchCallbackForPublish.OnDragListener onDragListener;

    public ChooseImageTouchCallbackForPublish(ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The last position is always locked: with four items, position 3 gets flags 0, and with a
        // single item nothing can be dragged.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return makeMovementFlags(0, 0);
        }
        // A grid allows all four directions, any other layout only left and right, which suits a
        // horizontal list.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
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
        // Default drawing is skipped during swipe state, so only drag translation is shown.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Both the dragged cell and the target are checked, so no item can be moved onto or past
        // the fixed last cell.
        if (fromPosition == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        if (toPosition == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        // Returning true after this call tells ItemTouchHelper the adapter has already moved the
        // item.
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
     * Returns this for chaining.
     */
    public ChooseImageTouchCallbackForPublish setOnDragListener(OnDragListener onDragListener) {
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
