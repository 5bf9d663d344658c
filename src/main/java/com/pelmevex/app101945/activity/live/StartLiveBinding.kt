/*
 * Supplies the start-live screen's view binding as a function. Invoking it looks up
 * ActivityStartliveBinding.inflate by reflection and inflates with the activity's layout inflater.
 * It then runs initExtraViews and sets the binding root as the content view.
 */
package com.pelmevex.app101945.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app101945.databinding.ActivityStartliveBinding
import com.qianfanyun.base.base.BaseActivity

/**
 * StartLiveActivity 的 ViewBinding 初始化（反射调用 ActivityStartliveBinding.inflate 并设置内容视图）
 */
class StartLiveBinding(private val thisBinding: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflate = ActivityStartliveBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        val localBuilder = inflate.invoke(null, thisBinding.layoutInflater) as ActivityStartliveBinding
        // initExtraViews runs before setContentView; each invocation inflates and sets a fresh
        // view.
        thisBinding.initExtraViews()
        thisBinding.setContentView(localBuilder.root)
        return localBuilder
    }
}
