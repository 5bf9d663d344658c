/*
 * Shows four fixed description pages in a ViewPager, with a back control that finishes the
 * activity. The pages are inflated once in init and kept in pageViews. ViewPagerAdapter hands out
 * those same View objects instead of creating new ones.
 */
package com.pelmevex.app101945.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.pelmevex.app101945.R
import com.pelmevex.app101945.databinding.ActivityPrivilegeDescripBinding
import com.qianfanyun.base.base.BaseActivity

class PrivilegeDescripActivity : BaseActivity() {
    val binding by lazy {
        ActivityPrivilegeDescripBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }
    val pageViews: ArrayList<View> = ArrayList()


    override fun init(savedInstanceState: Bundle?) {
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip1, null))
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip2, null))
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip3, null))
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip4, null))
        binding.viewpager.adapter = ViewPagerAdapter(pageViews)
        binding.tvBack.setOnClickListener {
            finish()
        }
    }

    override fun setAppTheme() {
    }
    /**
     * Each page object is the View itself. instantiateItem adds views[position] to the container
     * and returns it, so isViewFromObject can compare by identity. destroyItem removes that same
     * view and leaves it in the list for reuse when the page comes back.
     */
    class ViewPagerAdapter(private val views: List<View>) : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(views[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position], 0)
            return views[position]
        }

    }


}
