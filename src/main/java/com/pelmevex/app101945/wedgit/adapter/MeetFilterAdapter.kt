/*
 * Lists filter categories, one row per `ListOptionsEntity`. A row named "habitation" shows a
 * location picker instead of an options grid; tapping it opens one shared `AddressDialog` seeded
 * with `defultpro` and `defultcity`, and the chosen text is displayed and reported. Every other
 * row gets a nested `MeetFilterItemAdapter` grid: three columns when the name contains "height" or
 * "income", four otherwise. Grids with more than two rows of options get a collapse/expand toggle.
 * All choices reach the caller through `OnFilterClickListener`, and `setData` replaces the list
 * and rebinds every row.
 */
package com.pelmevex.app101945.wedgit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.R
import com.pelmevex.app101945.wedgit.dialog.address.AddressDialog
import com.qianfanyun.base.entity.my.MakeFriendsData

class MeetFilterAdapter(var context: Context, var defultpro: String, var defultcity: String,  private var click: OnFilterClickListener) : RecyclerView.Adapter<MeetFilterAdapter.ItemHold>() {
    /**
     * Null until `setData` is called, and `getItemCount` reports 0 while it is null.
     */
    private var data: List<MakeFriendsData.ListOptionsEntity>? = null
    /**
     * Created on the first location tap and reused on later taps, so the selection listener set at
     * that creation keeps writing to that first holder's text view.
     */
    var addressDialog: AddressDialog? = null

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        data?.get(position).apply {
            // For example "want_height" contains "height", so it gets the three-column grid and
            // the lower toggle threshold.
            val isMoreCol = this?.name?.contains("height") == true || this?.name?.contains("income") == true
            val isAddress = this?.name =="habitation"
            val meetFilterItemAdapter : MeetFilterItemAdapter? = if (isAddress){
                //所在地行政区
                holder.locationRoot.visibility = View.VISIBLE
                holder.recyclerView.visibility = View.GONE
                // Equal province and city text is shown once; otherwise the two are joined without
                // a separator, e.g. "A" and "B" show "AB".
                if (defultcity == defultpro){
                    holder.locationText.text = defultpro
                }else{
                    holder.locationText.text = defultpro+defultcity
                }
                holder.locationLayout.setOnClickListener {
                    if (addressDialog == null){
                        addressDialog = AddressDialog(context, defultpro, defultcity)
                        addressDialog?.setOnAddressSelectedListener {
                            holder.locationText.text = it
                            click.onAddressChosen(it)
                        }
                    }
                    addressDialog?.show()
                }
                holder.againLocationLayout.setOnClickListener {
                    click.onLocationClicked(holder.locationText)
                }
                // No grid adapter for the address row, so `itemCount` falls back to 0 below, and
                // the toggle is hidden anyway because `isAddress` is true.
                null
            }else{
                holder.locationRoot.visibility = View.GONE
                holder.recyclerView.visibility = View.VISIBLE
                if (isMoreCol){
                    holder.recyclerView.layoutManager = GridLayoutManager(context, 3)
                }else{
                    holder.recyclerView.layoutManager = GridLayoutManager(context, 4)
                }
                MeetFilterItemAdapter(context,this?.name,this?.desc) { click.onOptionChosen(it) }.also {
                    holder.recyclerView.adapter = it
                    it.setData(this?.options)
                }
            }

            // Each threshold is two full rows: more than 6 items in a 3-column grid, or more than
            // 8 in a 4-column grid, shows the toggle. With 7 options and three columns, the toggle
            // appears.
            val isMenuVisible = if (isMoreCol) {
                if (meetFilterItemAdapter?.itemCount?:0 > 6) {
                    true
                }else{
                    false
                }
            } else {
                if (this?.name == "want_height"){
                    false
                }else{
                    if (meetFilterItemAdapter?.itemCount?:0 > 8) {
                        true
                    }else{
                        false
                    }
                }
            }

            // The toggle starts in the expanded state with the collapse label. Each tap flips grid
            // and divider visibility and swaps the label.
            if (!isAddress && (isMenuVisible)){
                holder.menuView.visibility = View.VISIBLE
                holder.lineView.visibility = View.GONE
                holder.menuView.text = context.getString(R.string.plate_collapse)
                holder.menuView.setOnClickListener {
                    if (holder.recyclerView.visibility == View.VISIBLE){
                        holder.recyclerView.visibility = View.GONE
                        holder.lineView.visibility = View.VISIBLE
                        holder.menuView.text = context.getString(R.string.plate_expand)
                    }else{
                        holder.recyclerView.visibility = View.VISIBLE
                        holder.lineView.visibility = View.GONE
                        holder.menuView.text = context.getString(R.string.plate_collapse)
                    }
                }
            }else{
                // Set explicitly because recycled holders may still carry the visible toggle or
                // divider of a previous row.
                holder.menuView.visibility = View.GONE
                holder.lineView.visibility = View.GONE
            }

            holder.nameView.text = this?.desc
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_meetfilters, parent, false)
        return ItemHold(view)
    }

    /**
     * Looks up the row's views once per holder, so binds reuse them instead of searching again.
     */
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView : TextView = itemView.findViewById(R.id.tv_name_item_meet_filter)
        var menuView : TextView = itemView.findViewById(R.id.tv_menu_item_meet_filter)
        var lineView : View = itemView.findViewById(R.id.line_item_meet_filter)
        var locationRoot : LinearLayout = itemView.findViewById(R.id.root_location_item_meet_filter)
        var locationLayout : LinearLayout = itemView.findViewById(R.id.ll_location_item_meet_filter)
        var locationText : TextView = itemView.findViewById(R.id.tv_location_item_meet_filter)
        var againLocationLayout : LinearLayout = itemView.findViewById(R.id.ll_again_location_item_meet_filter)
        var recyclerView : RecyclerView = itemView.findViewById(R.id.rv_item_meet_filter)
    }

    /**
     * Reports the dialog's address text, a tapped grid option (nullable), and taps on the
     * re-locate row; the last passes the location `TextView` so the caller can write into it.
     */
    interface OnFilterClickListener {
        fun onAddressChosen(addr : String)
        fun onOptionChosen(bean: MakeFriendsData.OptionsEntity?)
        fun onLocationClicked(tv: TextView)
    }

    fun setData(data: List<MakeFriendsData.ListOptionsEntity>?) {
        this.data = data
        // Rebinds every row, so each row's grid adapter and click listeners are rebuilt from the
        // new list.
        notifyDataSetChanged()
    }
}
