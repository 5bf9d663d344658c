/*
 * Builds a tabbed coupon list: one tab and one AllCouponFragment per group returned by the coupon
 * list request. init shows the loading view and calls getData(false), which passes the response to
 * showData to build the pager. Each fragment's setUpdateTabNum callback calls getData(true), and
 * that path only rewrites the existing tab titles with new counts. Failures on either path show
 * the failed view, and its retry always runs a full rebuild.
 */
package com.pelmevex.app101945.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmevex.app101945.activity.adapter.CouponPagerAdapter
import com.pelmevex.app101945.activity.photo.CaptureActivity
import com.pelmevex.app101945.databinding.ActivityCouponBinding
import com.pelmevex.app101945.fragment.coupon.AllCouponFragment
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.wangjing.utilslibrary.FastClickUtils
import callback.HttpCallback
import api.CouponApi
import http.HttpClient
import retrofit2.Call

class CouponActivity : BaseActivity() {

    val binding: ActivityCouponBinding by lazy {
        ActivityCouponBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            finish()
        }
        binding.scan.setOnClickListener {
            // Ignores rapid repeat taps so the scanner is not opened twice. This screen stays open
            // underneath the scanner.
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val start = Intent(mContext, CaptureActivity::class.java)
            start.putExtra("type", 0)
            startActivity(start)
        }
        mLoadingView.showLoading(true)
        getData(false)
    }

    override fun setAppTheme() {
    }

    /**
     * With titlesOnly false, the pager and tabs are rebuilt. With true, only the existing tab
     * titles are updated.
     */
    fun getData(titlesOnly: Boolean) {
        val call = HttpClient.getInstance().create(CouponApi::class.java).getCouponList(0, 0, 1)
        call.enqueue(object : HttpCallback<BaseEntity<CouponEntity>>() {
            override fun onSuc(response: BaseEntity<CouponEntity>?) {
                // Refreshes started by fragments run without the loader, so it is dismissed only
                // when it is actually showing.
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.dismissLoadingView()
                }
                if (titlesOnly) {
                    // Only refresh the tab titles with the new counts
                    response?.data?.group?.let { list ->
                        list.forEachIndexed { index, couponGroupBean ->
                            binding.tabLayout.getTitleView(index).text =
                                couponGroupBean.type_name + "(" + couponGroupBean.num + ")"
                        }
                    }
                } else {
                    showData(response?.data)
                }
            }

            // Covers title refreshes too, so a failed count update also replaces the screen with
            // the failed view.
            override fun onFail(call: Call<BaseEntity<CouponEntity>>?, t: Throwable?, httpCode: Int) {
                showFail(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<CouponEntity>?, ret: Int) {
                showFail(ret)
            }

            override fun onAfter() {

            }

        })
    }

    fun showData(data: CouponEntity?) {
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // A null response or group list gives size 0, which leaves an empty pager.
        val size = data?.group?.size ?: 0
        for (i in 0 until size) {
            val group = data?.group?.get(i)
            // For example, type_name "Valid" with num 3 gives the title "Valid(3)"; a null num
            // shows 0.
            titles.add("${group?.type_name}(${group?.num?.toInt() ?: 0})")
            val fragment = AllCouponFragment()
            val type = group?.type
            // A null type is not in the range and not 4, so that fragment, like one with any other
            // type, gets no arguments.
            if (type in 0..3) {
                val bundle = Bundle()
                bundle.putInt("type", type ?: 0)
                bundle.putString(group?.type_name, "")
                fragment.arguments = bundle
            } else if (type == 4) {
                val bundle = Bundle()
                bundle.putInt("type", 4)
                fragment.arguments = bundle
            }
            fragment.setUpdateTabNum {
                getData(true)
            }
            fragments.add(fragment)
        }
        // Each full load replaces the adapter and fragment list instead of updating the old ones.
        val adapter = CouponPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // The scan button is visible only when confirm_status is 1. Any other value, or null data,
        // hides it.
        if (data?.confirm_status == 1) {
            binding.scan.visibility = View.VISIBLE
        } else {
            binding.scan.visibility = View.GONE
        }
    }

    fun showFail(code: Int) {
        mLoadingView.showFailed(false, code)
        // The retry always does a full load, even if the failure came from a titles-only refresh.
        mLoadingView.setOnFailedClickListener {
            getData(false)
        }
    }

}
