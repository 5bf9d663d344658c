/*
 * Shows a guide screen whose only action is its close button, which finishes the activity. The
 * layout is inflated on the first read of binding inside init, and that same read installs the
 * layout as the content view.
 */
package com.pelmevex.app101945.activity.My

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.pelmevex.app101945.databinding.ActivityPersonInfoGuideBinding
import com.qianfanyun.base.base.BaseActivity

class PersonInfoGuideActivity : BaseActivity() {
    // 通过反射调用 inflate，并设置为页面内容
    private val binding: ActivityPersonInfoGuideBinding by lazy {
        val inflated = ActivityPersonInfoGuideBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPersonInfoGuideBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.close.setOnClickListener {
            onBackClick(it)
        }

    }

    override fun setAppTheme() {

    }

    /**
     * Close finishes directly and does not go through any back-press handling.
     */
    private fun onBackClick(view: View) {
        finish()
    }
}
