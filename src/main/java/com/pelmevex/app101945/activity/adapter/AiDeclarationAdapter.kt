/*
 * Shows each AI declaration item's mark text with a selected or unselected icon, keeping at most
 * one item selected, matched by mark_id. Callers change the selection through toggleSelected and
 * read it back with getSelectedId. Every toggle rebinds all rows, so the old and new rows both get
 * their icon updated.
 */
package com.pelmevex.app101945.activity.adapter

import android.view.View
import com.pelmevex.app101945.R
import com.qianfanyun.base.base.kt.BaseBindingAdapter
import com.qianfanyun.base.base.kt.BaseBindingVH
import com.qianfanyun.base.entity.AiDeclarationItem
import com.wangjing.base.databinding.ItemAiDeclarationBinding

class AiDeclarationAdapter: BaseBindingAdapter<AiDeclarationItem, ItemAiDeclarationBinding>() {

    /**
     * 0 means nothing is selected, so an item whose mark_id is 0 shows as selected whenever no
     * other item is.
     */
    private var selectedId: Int = 0
    fun getSelectedId(): Int = selectedId

    override fun convert(
        holder: BaseBindingVH<ItemAiDeclarationBinding>,
        position: Int,
        item: AiDeclarationItem?
    ) {
        val binding = holder.binding
        item?.let { entity->
            binding.apply {
                tvMark.text = entity.mark
                extraView.visibility = View.GONE
                if (selectedId == entity.mark_id){
                    ivSelect.setImageResource(R.mipmap.ic_ai_select)
                }else{
                    ivSelect.setImageResource(R.mipmap.ic_ai_unselect)
                }
            }
        }
    }

    // Selecting the already selected item clears the selection
    fun toggleSelected(id: Int) {
        selectedId = if (selectedId == id) 0 else id
        notifyDataSetChanged()
    }
}
