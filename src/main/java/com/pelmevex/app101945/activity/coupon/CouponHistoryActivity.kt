/*
 * Builds a coupon history screen with three tabs, each backed by a CouponHistoryFragment created
 * with a different numeric argument and paged through a view pager that is linked to a tab strip.
 * The layout is inflated lazily, so the content view is set only when init first reads binding.
 */
package com.pelmevex.app101945.activity.coupon

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.adapter.CouponPagerAdapter
import com.pelmevex.app101945.databinding.ActivityCouponHistoryBinding
import com.pelmevex.app101945.fragment.coupon.CouponHistoryFragment
import com.qianfanyun.base.base.BaseActivity

class CouponHistoryActivity:BaseActivity() {
    // inflates the layout through the binding's static inflate method and makes it the content view
    private val binding: ActivityCouponHistoryBinding by lazy {
        val viewBinding = ActivityCouponHistoryBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCouponHistoryBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun init(savedInstanceState: Bundle?) {

        // The titles and fragments go side by side into CouponPagerAdapter, so keep both lists in
        // the same order: the first title belongs with CouponHistoryFragment(2), the second with 4
        // and the third with 3.
        val titles = ArrayList<String>().apply {
            add(resources.getString(R.string.already_used))
            add(resources.getString(R.string.already_expired))
            add(resources.getString(R.string.already_deleted))
        }


        val fragments = ArrayList<Fragment>().apply {
            add(CouponHistoryFragment(2))
            add(CouponHistoryFragment(4))
            add(CouponHistoryFragment(3))
        }

        val pagerAdapter = CouponPagerAdapter(supportFragmentManager, fragments, titles)
        // This is the first read of binding, which inflates the layout and calls setContentView
        // before the adapter is attached.
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)

        // The back icon only closes this screen.
        binding.ivBack.setOnClickListener {
            finish()
        }

    }

    override fun setAppTheme() {

    }
}
