/*
 * Keeps the cards in dataList and binds each one to item_new_friend_meet. getDataList hands out
 * that same list. Like and pass go through choose: it reads the card's current position from its
 * holder, removes the card with removeItem and passes the removed card to onAction. Undo and greet
 * call onAction at once and change no cards. restoreItem puts a card back at index 0, which undoes
 * the removal of the top card.
 */
package com.pelmevex.app101945.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.R
import com.pelmevex.app101945.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList
import image.DisplayOptions
import image.ImageLoader

/**
 * The meeting cards, the first one on top (CardSwipeLayoutManager). A card's buttons tell onAction
 * (type, card): 0 like and 1 pass take the card off first, 2 asks to undo the last choice, 3 to
 * greet the card's user.
 */
class NewFriendMeetAdapter(
    private val context: Context,
    private val onAction: (Int, PaiFriendMeetList?) -> Unit
) : RecyclerView.Adapter<NewFriendMeetAdapter.CardHolder>() {

    private val dataList = mutableListOf<PaiFriendMeetList>()

    /**
     * Returns the live list, not a copy, so changes made through it bypass the adapter's notify
     * calls.
     */
    fun getDataList(): MutableList<PaiFriendMeetList> = dataList

    fun setNewData(list: List<PaiFriendMeetList?>?) {
        dataList.clear()
        // Null cards are dropped, so positions count only real cards.
        list?.filterNotNull()?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(list: List<PaiFriendMeetList?>?) {
        val start = dataList.size
        list?.filterNotNull()?.let { dataList.addAll(it) }
        // Announces only the appended range: with 4 cards and 3 new ones, positions 4 to 6.
        notifyItemRangeInserted(start, dataList.size - start)
    }

    /** Puts a card back on top (an undo, or a choice that could not be made). */
    fun restoreItem(card: PaiFriendMeetList) {
        dataList.add(0, card)
        // Index 0 is the top card, so the restored card is the next one shown.
        notifyItemInserted(0)
    }

    /** Takes the card at position off and returns it. */
    fun removeItem(position: Int): PaiFriendMeetList {
        val card = dataList.removeAt(position)
        // The cards after it move up by one: removing position 0 of 5 leaves 4 cards, and the old
        // position 1 is now at 0.
        notifyItemRemoved(position)
        return card
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.item_new_friend_meet, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = dataList[position]
        ImageLoader.loadImage(holder.avatar, card.user_avatar,
            DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).centerCrop().build())
        holder.name.text = card.user_name
        holder.vip.visibility = if (card.is_vip == 1) View.VISIBLE else View.GONE
        holder.like.setOnClickListener { choose(holder, 0) }
        holder.pass.setOnClickListener { choose(holder, 1) }
        // Undo carries no card; the owner chooses which card to bring back and can do it through
        // restoreItem.
        holder.undo.setOnClickListener { onAction(2, null) }
        // Greeting leaves the card in the list, unlike like and pass.
        holder.hi.setOnClickListener { onAction(3, card) }
    }

    private fun choose(holder: CardHolder, type: Int) {
        // Read at tap time rather than at bind time, because earlier removals shift positions.
        // When the holder has no position (NO_POSITION), the tap is ignored and onAction is not
        // called.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            onAction(type, removeItem(position))
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar_meet)
        val name: TextView = view.findViewById(R.id.tv_name_meet)
        val vip: ImageView = view.findViewById(R.id.iv_vip_meet)
        val like: TextView = view.findViewById(R.id.tv_like_meet)
        val pass: TextView = view.findViewById(R.id.tv_pass_meet)
        val undo: TextView = view.findViewById(R.id.tv_undo_meet)
        val hi: TextView = view.findViewById(R.id.tv_hi_meet)
    }
}
