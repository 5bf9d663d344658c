/*
 * Puts one dating announcement into a vlayout list as a single linear row, built from
 * item_jiaoyou_notice and filled by bindData from the stored entity. Tapping close only saves a
 * preference and posts an event; this adapter does not hide or remove the row itself.
 */
package com.pelmevex.app101945.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.R
import com.pelmevex.app101945.entity.home.DatingAnnouncementEntity
import com.qianfanyun.base.module.base.QfModuleAdapter
import image.DisplayOptions
import image.ImageLoader
import storage.SpUtil as ConfigManager

/**
 * Shows one dating announcement as a single row in a vlayout list. The entity passed in is the one
 * getEntity returns and bindData draws.
 */
class JiaoyouFragmentNoticeAdapter(mContext: Context, announcementEntity: DatingAnnouncementEntity) :
    QfModuleAdapter<DatingAnnouncementEntity, JiaoyouFragmentNoticeAdapter.ItemHold>() {
    var inflater: LayoutInflater = LayoutInflater.from(mContext)
    private var entity = announcementEntity
    /**
     * Always one row, because the adapter holds a single entity rather than a list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun createLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper();
    }

    override fun getEntity(): DatingAnnouncementEntity {
        return entity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(inflater.inflate(R.layout.item_jiaoyou_notice, parent, false))

    }

    override fun bindData(holder: ItemHold, position: Int, offsetTotal: Int) {
        // A null icon URL becomes an empty string, and ic_tip serves as both placeholder and error
        // image, so the tip icon shows whenever nothing loads.
        ImageLoader.loadImage(
            holder.icon,
            entity.icon ?: "",
            DisplayOptions.Companion.placeholder(R.mipmap.ic_tip).error(R.mipmap.ic_tip).applyDefaults().build()
        )
        holder.content.text = entity.content

        // Only show_close equal to 1 shows the close button; null or any other value hides it.
        if (entity.show_close == null || entity.show_close != 1) {
            holder.close.visibility = View.GONE
        } else {
            holder.close.visibility = View.VISIBLE
            // Tapping close first stores show_meet_notice as false, then posts the
            // close_meet_notice string on the application bus.
            holder.close.setOnClickListener {
                ConfigManager.getInstance().putBoolean("show_meet_notice", false)
                MyApplication.getBus().post("close_meet_notice")
            }
        }

    }

    /**
     * Finds the three child views once per inflated row, so bindData can set them directly.
     */
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.iv_tip_jiaoyou)
        var content: TextView = itemView.findViewById(R.id.tv_tip_jiaoyou)
        var close: ImageView = itemView.findViewById(R.id.iv_close_tip_jiaoyou)
    }
}
