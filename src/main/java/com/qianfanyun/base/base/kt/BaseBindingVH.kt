package com.qianfanyun.base.base.kt

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row holding its view binding.
 */
class BaseBindingVH<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
