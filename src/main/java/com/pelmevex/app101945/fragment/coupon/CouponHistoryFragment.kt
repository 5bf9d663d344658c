/*
 * A fragment that loads one type of coupon history from CouponApi.getCouponHistory(type, page)
 * into a CouponListAdapter. Pull-to-refresh resets page to 1, and the adapter's load-more callback
 * may advance it. loadCoupons sends the current page: page 1 replaces the adapter's data and later
 * pages append to it. Each answer sets the footer from the page's size. Failures show the failed
 * view, whose retry sends the same page again.
 */
package com.pelmevex.app101945.fragment.coupon

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app101945.R
import com.pelmevex.app101945.databinding.LayoutRecyclerviewBinding
import com.pelmevex.app101945.fragment.adapter.CouponListAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import callback.HttpCallback
import http.HttpClient
import api.CouponApi
import retrofit2.Call

/**
 * One page of the coupon history: the coupons of one type (2 used, 4 expired, 3 deleted), paged
 * like AllCouponFragment (more than 6 in a page offers the next one).
 */
class CouponHistoryFragment() : BaseFragment() {

    /**
     * The type goes into the arguments and not only into a field, so a fragment rebuilt through
     * the no-argument constructor still finds it in init.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    private lateinit var binding: LayoutRecyclerviewBinding
    private lateinit var adapter: CouponListAdapter
    private var type = 0
    private var page = 1

    override fun getLayoutResId(): Int = R.layout.layout_recyclerview

    override fun init() {
        // Missing arguments or a missing key both give type 0.
        type = arguments?.getInt("type", 0) ?: 0
        binding = LayoutRecyclerviewBinding.bind(viewRoot)
        // The first callback does nothing. The second advances page only when the adapter already
        // holds more than one item, then loads. For example, 8 items moves page from 1 to 2 before
        // the request.
        adapter = CouponListAdapter(mContext, {}, {
            if (adapter.itemCount > 1) {
                page++
            }
            loadCoupons()
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            // A pull always starts again from page 1, so onSuc replaces the list instead of
            // appending.
            page = 1
            loadCoupons()
        }
        loadingView.showLoading(false)
        loadCoupons()
    }

    private fun loadCoupons() {
        HttpClient.getInstance()
            .create(CouponApi::class.java)
            .getCouponHistory(type, page)
            .enqueue(object : HttpCallback<BaseEntity<CouponEntity>>() {
                override fun onAfter() {
                    // Stops the swipe spinner once the call ends, whether it was started by a pull
                    // or not.
                    binding.swipeRefresh.isRefreshing = false
                }

                override fun onSuc(response: BaseEntity<CouponEntity>?) {
                    // Only the first load shows the loading view (init), so later answers find it
                    // already gone.
                    if (loadingView?.isShowing() == true) {
                        loadingView.dismissLoadingView()
                    }
                    val list = response?.data?.list
                    if (page == 1) {
                        adapter.setData(list)
                    } else {
                        adapter.addData(list)
                    }
                    // The footer state depends on the size of this page only. 7 coupons gives
                    // 1104; 6, none or a null list gives 1105.
                    adapter.setFooterState(if ((list?.size ?: 0) > 6) 1104 else 1105)
                }

                override fun onOtherRet(response: BaseEntity<CouponEntity>?, ret: Int) {
                    showLoadError(ret)
                }

                override fun onFail(call: Call<BaseEntity<CouponEntity>>?, t: Throwable?, httpCode: Int) {
                    showLoadError(httpCode)
                }
            })
    }

    private fun showLoadError(code: Int) {
        loadingView.showFailed(false, code)
        loadingView.setOnFailedClickListener {
            // page is not reset, so the retry asks for the same page that failed.
            loadCoupons()
        }
    }
}
