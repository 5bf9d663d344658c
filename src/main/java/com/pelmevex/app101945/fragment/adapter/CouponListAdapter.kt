/*
 * Keeps the coupons and the selection in memory and draws rows built in code. setData replaces the
 * coupons and clears the selection, while addData appends. setEditMode, setSelectAll and
 * removeSelected change what the rows show and redraw everything. setFooterState redraws only the
 * last row. The selection is kept as user_coupon_id values in a set, so it survives appends and
 * moved positions, and getSelectedIds turns it into a string.
 */
package com.pelmevex.app101945.fragment.adapter

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.coupon.CouponDesActivity
import com.qianfanyun.base.entity.CouponBean

/**
 * The user's coupons followed by one footer row (so itemCount is coupons + 1). In edit mode a tap
 * toggles a coupon's selection and onSelectChanged gets the selected count; otherwise a tap opens
 * the coupon. A tap on the footer while it offers more (1104) or a retry (1106) calls onLoadMore.
 * Footer states: 1103 loading, 1104 more, 1105 no more, 1106 failed.
 */
class CouponListAdapter(
    private val context: Context,
    private val onSelectChanged: (Int) -> Unit,
    private val onLoadMore: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val coupons = ArrayList<CouponBean>()
    /**
     * A LinkedHashSet keeps ids unique and in the order they were added, so getSelectedIds joins
     * them in tap order, or in list order after setSelectAll.
     */
    private val selectedIds = LinkedHashSet<Int>()
    private var editMode = false
    /**
     * Starts at 1103, so the footer reads as loading until another state is set.
     */
    private var footerState = 1103

    fun setData(data: List<CouponBean>?) {
        coupons.clear()
        selectedIds.clear()
        // A null list leaves no coupons, so only the footer shows.
        data?.let { coupons.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(data: List<CouponBean>?) {
        // Appends without touching the selection, and does not check whether a coupon is already
        // in the list.
        data?.let { coupons.addAll(it) }
        notifyDataSetChanged()
    }

    fun setFooterState(state: Int) {
        footerState = state
        // itemCount - 1 is always the footer, because getItemCount adds one row after the coupons.
        notifyItemChanged(itemCount - 1)
    }

    fun setEditMode(edit: Boolean) {
        editMode = edit
        notifyDataSetChanged()
    }

    fun setSelectAll(all: Boolean) {
        selectedIds.clear()
        if (all) {
            // Selects only the coupons loaded now; coupons that addData appends later start
            // unselected.
            coupons.forEach { selectedIds.add(it.user_coupon_id) }
        }
        notifyDataSetChanged()
    }

    /** The selected coupons' ids, comma-separated, as deleteCoupons sends them. */
    fun getSelectedIds(): String = selectedIds.joinToString(",")

    fun removeSelected() {
        // Every coupon whose id is selected is removed, including duplicate entries that share an
        // id.
        coupons.removeAll { selectedIds.contains(it.user_coupon_id) }
        selectedIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = coupons.size + 1

    /**
     * Positions 0 to coupons.size - 1 are coupons, and position coupons.size is the footer, so an
     * empty list shows only the footer.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < coupons.size) TYPE_ITEM else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 12 dp converted to pixels and truncated; at density 3 this is 36 px.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        if (viewType == TYPE_FOOTER) {
            val text = TextView(context)
            text.gravity = Gravity.CENTER
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return FooterHolder(text)
        }
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val check = ImageView(context)
        // The check icon is 20 dp square, which is 40 px at density 2.
        val size = (20 * context.resources.displayMetrics.density).toInt()
        row.addView(check, LinearLayout.LayoutParams(size, size).apply { rightMargin = padding })
        val name = TextView(context)
        // Zero width with weight 1 lets the name fill the rest of the row after the check.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return ItemHolder(row, check, name)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            holder.text.text = when (footerState) {
                1103 -> "加载中..."
                1104 -> "点击加载更多"
                1106 -> "加载失败，点击重试"
                else -> "没有更多了"
            }
            // Taps act only in states 1104 and 1106; 1103, 1105 and any other value ignore them.
            holder.text.setOnClickListener {
                if (footerState == 1104 || footerState == 1106) {
                    onLoadMore()
                }
            }
            return
        }
        val item = holder as ItemHolder
        val coupon = coupons[position]
        item.name.text = coupon.name ?: ""
        // GONE rather than invisible, so outside edit mode the check takes no space.
        item.check.visibility = if (editMode) View.VISIBLE else View.GONE
        item.check.setImageResource(
            if (selectedIds.contains(coupon.user_coupon_id)) R.mipmap.select_vip_card
            else R.mipmap.icon_checkbox_unselect
        )
        item.itemView.setOnClickListener {
            if (editMode) {
                // remove returns false when the id was not selected, so this one test toggles it:
                // a selected id leaves and any other id joins.
                if (!selectedIds.remove(coupon.user_coupon_id)) {
                    selectedIds.add(coupon.user_coupon_id)
                }
                // adapterPosition is read when the tap happens, because the bound position may
                // have moved since binding.
                notifyItemChanged(holder.adapterPosition)
                // Receives the count after the toggle, so the first tap on an empty selection
                // passes 1.
                onSelectChanged(selectedIds.size)
            } else {
                val intent = Intent(context, CouponDesActivity::class.java)
                // The detail page receives the user_coupon_id under the key coupon_id.
                intent.putExtra("coupon_id", coupon.user_coupon_id)
                context.startActivity(intent)
            }
        }
    }

    class ItemHolder(view: View, val check: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)

    class FooterHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}
