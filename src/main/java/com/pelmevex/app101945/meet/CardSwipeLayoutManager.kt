package com.pelmevex.app101945.meet

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the meeting cards out as a stack: the first card on top, up to MAX_SHOW_COUNT cards below
 * it, each a little smaller and lower than the one above.
 */
class CardSwipeLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = minOf(itemCount, MAX_SHOW_COUNT)
        // The lowest card first, so the first card is added last and drawn on top.
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // The card at its measured size, inside its margins.
            val params = view.layoutParams as RecyclerView.LayoutParams
            val width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            val left = (this.width - width) / 2
            layoutDecoratedWithMargins(view, left, 0, left + width, height)
            val scale = 1f - position * SCALE_GAP
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = position * translateGap
            view.rotation = 0f
        }
    }

    companion object {
        const val MAX_SHOW_COUNT = 3
        const val SCALE_GAP = 0.05f
        /** How far each lower card shows below the one above, in pixels (initConfig). */
        var translateGap = 0f

        fun initConfig(context: Context) {
            translateGap = 12 * context.resources.displayMetrics.density
        }
    }
}
