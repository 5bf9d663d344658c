/*
 * Inflates the look-live layout binding by looking up its static inflate method at runtime, then
 * sets the binding's root as the activity's content view.
 */
package com.pelmevex.app101945.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app101945.databinding.ActivityLookliveBinding
import com.qianfanyun.base.base.BaseActivity

fun BaseActivity.inflateLookLiveBinding(): ViewBinding {
    val bindingClass = ActivityLookliveBinding::class.java
    val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
    // The receiver is null because inflate is a static method.
    val binding = inflateMethod.invoke(null, layoutInflater) as ActivityLookliveBinding
    initExtraViews()
    setContentView(binding.root)
    return binding
}
