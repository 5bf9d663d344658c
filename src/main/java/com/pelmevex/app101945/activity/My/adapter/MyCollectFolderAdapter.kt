/*
 * Binds each collect-folder entity to an item row that shows its name, its total count and a
 * marker for the default folder. Taps on the row's menu area go to an optional listener, along
 * with the item and its adapter position. The owner sets the listener; while it is null, menu taps
 * do nothing.
 */
package com.pelmevex.app101945.activity.My.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelmevex.app101945.R
import com.qianfanyun.base.entity.my.CollectFolderEntity
import com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder

import java.util.ArrayList

class MyCollectFolderAdapter :
    BaseQuickAdapter<CollectFolderEntity>(R.layout.item_collect_folder, ArrayList()) {

    var listener: ((item: CollectFolderEntity, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CollectFolderEntity) {
        val mTvName = helper.getView<TextView>(R.id.tv_name)
        val mTvNum = helper.getView<TextView>(R.id.tv_num)
        val mImvDefault = helper.getView<ImageView>(R.id.imv_default)

        mTvName.text = item.name
        mTvNum.text = item.total.toString()
        // Only isDefault equal to 1 shows the marker; any other value hides it with GONE, so the
        // row keeps no empty space for it.
        if (item.isDefault == 1) {
            mImvDefault.visibility = View.VISIBLE
        } else {
            mImvDefault.visibility = View.GONE
        }

        helper.getView<FrameLayout>(R.id.fl_collect_menu).setOnClickListener {
            onMenuClick(item, helper, it)
        }
    }

    private fun onMenuClick(item: CollectFolderEntity, helper: BaseViewHolder, it: View) {
        // adapterPosition is read when the tap happens rather than when the row was bound, so it
        // reflects inserts or removals made since binding.
        listener?.invoke(item, helper.adapterPosition)
    }
}
