/*
 * Lets ItemTouchHelper drag rows up and down, with swiping turned off. Adapter positions include
 * the header row, so onMove subtracts getHeaderLayoutCount to get list indices. It then swaps the
 * two entries in the shared list and reports the move to the adapter with header-shifted
 * positions.
 */
package com.pelmevex.app101945.newforum.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.newforum.adapter.ForumPublishAdapter;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.Collections;
import java.util.List;

/** Long-press drag of the post's paragraphs (not the header); reorders the item list itself. */
public class PostItemTouchCallback extends ItemTouchHelper.Callback {

    private final ForumPublishAdapter adapter;
    private final List<ForumItemEntity> list;

    public PostItemTouchCallback(ForumPublishAdapter adapter, List<ForumItemEntity> list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The header row gets no movement flags, so it cannot be dragged.
        if (viewHolder.getAdapterPosition() < adapter.getHeaderLayoutCount()) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int header = adapter.getHeaderLayoutCount();
        int from = viewHolder.getAdapterPosition() - header;
        int to = target.getAdapterPosition() - header;
        // Rejects positions outside the list: dropping onto the header (to becomes -1 with one
        // header), or a holder with NO_POSITION (-1, which drops below 0 after the shift).
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return false;
        }
        Collections.swap(list, from, to);
        adapter.notifyItemMoved(from + header, to + header);
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
