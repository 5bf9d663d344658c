/*
 * Drives swiping of the card stack through ItemTouchHelper, and only the card at adapter position
 * 0 may move. A finished swipe removes that card from NewFriendMeetAdapter and hands the removed
 * entry, with the side it went to, to onSwiped. While the card is dragged, its rotation follows
 * the horizontal offset.
 */
package com.pelmevex.app101945.meet

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.activity.adapter.NewFriendMeetAdapter
import com.pelmevex.app101945.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList

/**
 * Lets the top card be swiped off to either side; the card leaves the adapter and onSwiped is told
 * (SWIPE_LEFT: passed, SWIPE_RIGHT: liked). The card tilts as it is dragged.
 */
class CardSwipeCallback(
    context: Context,
    private val adapter: NewFriendMeetAdapter,
    private val onSwiped: (Int, PaiFriendMeetList) -> Unit
) : ItemTouchHelper.Callback() {

    private val density = context.resources.displayMetrics.density

    /**
     * Only the top card gets swipe flags, and only horizontal ones; every other card gets 0 and
     * cannot be moved.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.bindingAdapterPosition == 0) makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The tilt is cleared before the card leaves, since its view may be reused for another
        // card.
        viewHolder.itemView.rotation = 0f
        onSwiped(if (direction == ItemTouchHelper.LEFT) SWIPE_LEFT else SWIPE_RIGHT, adapter.removeItem(position))
    }

    /**
     * 600 dp per second converted to pixels: at density 3 a fling must reach 1800 px/s to throw
     * the card off before the distance threshold is reached.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 600 * density

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val width = recyclerView.width.coerceAtLeast(1)
        // On a 1080 px wide list, dX 540 gives 7.5 degrees, and drags past the full width stay at
        // 15. The floor of 1 avoids dividing by zero before layout.
        viewHolder.itemView.rotation = MAX_ROTATION * (dX / width).coerceIn(-1f, 1f)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A swipe let go short of the threshold also ends here, so the card must lose its tilt.
        viewHolder.itemView.rotation = 0f
    }

    companion object {
        const val SWIPE_LEFT = 1
        const val SWIPE_RIGHT = 2
        private const val MAX_ROTATION = 15f
    }
}
