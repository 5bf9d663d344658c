/*
 * Holds the sort orders and the selected index in memory and draws each order as a TextView built
 * in code. setData replaces the orders and keeps the selected index unless it falls past the end.
 * setMenuEnabled greys out all entries and turns their taps off. A tap moves the selection,
 * redraws every entry and then passes the tapped order to onSelect.
 */
package com.pelmevex.app101945.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qianfanyun.base.entity.CouponEntity

/**
 * The coupon sort menu: one entry per order from the server. A tap selects the entry and hands it
 * to onSelect, unless the menu is disabled (while coupons are being selected for deletion).
 */
class CouponMenuAdapter(
    private val context: Context,
    private val onSelect: (CouponEntity.Order) -> Unit
) : RecyclerView.Adapter<CouponMenuAdapter.MenuHolder>() {

    private val orders = ArrayList<CouponEntity.Order>()
    private var selected = 0
    private var menuEnabled = true

    fun setData(data: List<CouponEntity.Order>) {
        orders.clear()
        orders.addAll(data)
        // With entry 3 selected and a new list of 2 orders, selected goes back to 0; an empty list
        // also leaves it at 0.
        if (selected >= orders.size) {
            selected = 0
        }
        notifyDataSetChanged()
    }

    fun setMenuEnabled(enabled: Boolean) {
        menuEnabled = enabled
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, 0, padding, 0)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return MenuHolder(text)
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val order = orders[position]
        holder.text.text = order.name
        holder.text.isEnabled = menuEnabled
        // Disabled grey is checked first, so while the menu is off even the selected entry looks
        // like the rest.
        holder.text.setTextColor(
            when {
                !menuEnabled -> Color.parseColor("#CCCCCC")
                position == selected -> Color.parseColor("#222222")
                else -> Color.parseColor("#999999")
            }
        )
        holder.text.setOnClickListener {
            if (menuEnabled) {
                val index = holder.adapterPosition
                // NO_POSITION means the row no longer maps to an entry, for example after the data
                // changed, so the tap is ignored instead of indexing orders.
                if (index != RecyclerView.NO_POSITION) {
                    selected = index
                    notifyDataSetChanged()
                    onSelect(orders[index])
                }
            }
        }
    }

    override fun getItemCount(): Int = orders.size

    class MenuHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
