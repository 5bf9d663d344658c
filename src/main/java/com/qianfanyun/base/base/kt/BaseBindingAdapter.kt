/*
 * Keeps its own item list and builds each row by reflection, finding VB in the subclass's generic
 * superclass and calling VB's static inflate; subclasses only write convert.
 */
package com.qianfanyun.base.base.kt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A list adapter whose rows are the view binding VB (VB.inflate(LayoutInflater, ViewGroup,
 * boolean)); convert fills a row from its item.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseBindingVH<VB>>() {

    private val data = mutableListOf<T>()

    abstract fun convert(holder: BaseBindingVH<VB>, position: Int, item: T?)

    fun setData(items: List<T>?) {
        // Copies the items, so later edits to the caller's list are not seen; null leaves the list
        // empty.
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<VB> {
        var cls: Class<*> = javaClass
        // Walks up to the class whose direct parent is BaseBindingAdapter, since only that class's
        // extends clause names the real type arguments.
        while (cls.superclass != BaseBindingAdapter::class.java) {
            cls = cls.superclass
        }
        // Argument 1 is VB; a parameterized VB is reduced to its raw class.
        val arg = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        val type = (if (arg is ParameterizedType) arg.rawType else arg) as Class<*>
        val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return BaseBindingVH(binding)
    }

    override fun onBindViewHolder(holder: BaseBindingVH<VB>, position: Int) {
        convert(holder, position, data.getOrNull(position))
    }
}
