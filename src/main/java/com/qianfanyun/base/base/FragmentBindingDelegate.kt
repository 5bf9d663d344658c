package com.qianfanyun.base.base

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for a fragment's view binding: made by the factory on first read (after the
 * fragment's view exists) and kept until the view is destroyed.
 */
class FragmentBindingDelegate<T>(private val factory: () -> T) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    private var viewOwner: Any? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
        if (binding == null || viewOwner !== view) {
            binding = factory()
            viewOwner = view
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
}
