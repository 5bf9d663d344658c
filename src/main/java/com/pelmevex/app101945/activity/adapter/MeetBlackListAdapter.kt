/*
 * Keeps the blacklist entries in its own list and always adds one more position for the footer, so
 * entry positions match list indices and the footer sits at items.size. setData and addData fill
 * the list from paged results. setFooterState redraws only the footer, whose buttons call
 * onLoadMore for the next page. A row's button sends an unblock request through BlacklistApi, and
 * only a successful reply drops the row and checks whether the list is now empty.
 */
package com.pelmevex.app101945.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import callback.HttpCallback
import com.pelmevex.app101945.R
import com.pelmevex.app101945.entity.MeetBlackListEntity.MeetBlackListItem
import com.qianfanyun.base.entity.BaseEntity
import image.DisplayOptions
import image.ImageLoader
import userservice.BlacklistApi

/**
 * The meet blacklist rows and one footer (1103 loading, 1104 more: a tap asks onLoadMore, 1105 no
 * more, 1106 failed). A row's button takes the user off the blacklist; when the last row goes,
 * onEmpty(true) is told.
 */
class MeetBlackListAdapter(
    private val context: Context,
    private val onLoadMore: () -> Unit,
    private val onEmpty: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<MeetBlackListItem>()
    /**
     * Starts in the loading state, so the footer shows its progress bar before the first page
     * arrives.
     */
    private var footerState = 1103

    fun setData(list: List<MeetBlackListItem>?) {
        items.clear()
        // A null page clears the list and still redraws, leaving only the footer.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(list: List<MeetBlackListItem>?) {
        val start = items.size
        list?.let { items.addAll(it) }
        // Announces only the appended range: with 10 rows and 5 new ones, start is 10 and the
        // count is 5, and the footer moves from position 10 to 15.
        notifyItemRangeInserted(start, items.size - start)
    }

    fun setFooterState(state: Int) {
        footerState = state
        // itemCount - 1 is always the footer, because getItemCount adds one to the entry count.
        notifyItemChanged(itemCount - 1)
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == items.size) TYPE_FOOTER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_FOOTER) FooterHolder(inflater.inflate(R.layout.item_footer, parent, false))
        else ItemHolder(inflater.inflate(R.layout.item_meet_black_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            holder.progress.visibility = if (footerState == 1103) View.VISIBLE else View.GONE
            holder.more.visibility = if (footerState == 1104) View.VISIBLE else View.GONE
            // The no-more text also needs at least one entry, so in the no-more state an empty
            // list shows no footer text at all.
            holder.noMore.visibility = if (footerState == 1105 && items.isNotEmpty()) View.VISIBLE else View.GONE
            holder.again.visibility = if (footerState == 1106) View.VISIBLE else View.GONE
            holder.more.setOnClickListener { onLoadMore() }
            holder.again.setOnClickListener { onLoadMore() }
            return
        }
        val item = items[position]
        // Every other holder is an ItemHolder, since onCreateViewHolder creates only these two
        // kinds.
        holder as ItemHolder
        ImageLoader.loadImage(holder.avatar, item.avatar,
            DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build())
        holder.name.text = item.username
        // Captures the entry rather than the position, so the removal can find the entry's current
        // index once the request returns.
        holder.remove.setOnClickListener { remove(item) }
    }

    private fun remove(item: MeetBlackListItem) {
        BlacklistApi().request("1", item.user_id.toString(), object : HttpCallback<BaseEntity<Void>>() {
            override fun onSuc(response: BaseEntity<Void>?) {
                // The index is looked up again because rows may have moved or gone while the
                // request ran; an entry no longer in the list is skipped.
                val index = items.indexOf(item)
                if (index >= 0) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
                // Checked even when no row was removed, so onEmpty(true) is called whenever the
                // list is empty after a successful reply.
                if (items.isEmpty()) {
                    onEmpty(true)
                }
            }

            override fun onOtherRet(response: BaseEntity<Void>?, ret: Int) {
                // Any other return code only shows the response's text (empty when there is no
                // response), and the row stays.
                Toast.makeText(context, response?.text ?: "", Toast.LENGTH_SHORT).show()
            }
        })
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar_black_list)
        val name: TextView = view.findViewById(R.id.tv_name_black_list)
        val remove: TextView = view.findViewById(R.id.tv_remove_black_list)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = view.findViewById(R.id.pro_footer)
        val more: TextView = view.findViewById(R.id.tv_footer_loadmore)
        val noMore: TextView = view.findViewById(R.id.tv_footer_nomore)
        val again: TextView = view.findViewById(R.id.tv_footer_again)
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }
}
