/*
 * Holds a live room's chat lines in one list and draws each of them as a plain TextView. A gift
 * line is told apart only by its color field being equal to GIFT_COLOR, and both the id getters
 * and the text colour depend on that.
 */
package com.pelmevex.app101945.activity.live

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.entity.live.LiveBarrageEntity

/** The comments and gift lines of a live room, oldest first: "level name：content"; gift lines in gold. */
class LiveBarrageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The lines shown; the room's page adds comments here and then has them shown. */
    val items = mutableListOf<LiveBarrageEntity>()

    /**
     * Ids of the lines whose color is not GIFT_COLOR, in list order; an id may be null.
     */
    fun getBulletIds(): List<String?> = items.filter { it.color != GIFT_COLOR }.map { it.id }

    fun getGiftIds(): List<String?> = items.filter { it.color == GIFT_COLOR }.map { it.id }

    fun setData(barrages: List<LiveBarrageEntity>) {
        items.clear()
        items.addAll(barrages)
        notifyDataSetChanged()
    }

    fun addData(barrages: List<LiveBarrageEntity>) {
        val start = items.size
        items.addAll(barrages)
        // Only the appended range is announced, starting at the old size: with 5 lines already
        // shown and 3 added, rows 5 to 7 are inserted.
        notifyItemRangeInserted(start, barrages.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.setPadding(0, 4, 0, 4)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val barrage = items[position]
        // A level or name that is null or empty is dropped, so a line with no level reads
        // "name：content" with no leading space.
        val name = listOf(barrage.level, barrage.username).filter { !it.isNullOrEmpty() }.joinToString(" ")
        (holder.itemView as TextView).apply {
            text = "$name：${barrage.content}"
            // Gift lines use the gift colour and all other lines are white.
            setTextColor(if (barrage.color == GIFT_COLOR) Color.parseColor(GIFT_COLOR) else Color.WHITE)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val GIFT_COLOR = "#FFD54F"
    }
}
