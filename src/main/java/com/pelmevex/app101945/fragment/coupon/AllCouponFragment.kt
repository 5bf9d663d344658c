/*
 * Shows a paged, sortable coupon list with a bulk-delete edit mode. init wires up a horizontal
 * sort menu, a vertical coupon list, pull-to-refresh and scroll-to-end paging, and all of them end
 * in loadCoupons. loadCoupons requests the current type, sortType and page, then either replaces
 * or appends the list data. The fields loading, canLoadMore and page decide when paging may start
 * another request. In edit mode the list adapter reports selection counts back, updateDeleteButton
 * keeps the select-all icon and delete button in step, and a successful deleteCoupons removes the
 * selected rows, leaves edit mode and calls the tab-count callback.
 */
package com.pelmevex.app101945.fragment.coupon

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.coupon.CouponHistoryActivity
import com.pelmevex.app101945.databinding.FragmentCouponBinding
import com.pelmevex.app101945.fragment.adapter.CouponListAdapter
import com.pelmevex.app101945.fragment.adapter.CouponMenuAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.wangjing.utilslibrary.FastClickUtils
import callback.HttpCallback
import http.HttpClient
import api.CouponApi
import retrofit2.Call

class AllCouponFragment : BaseFragment() {

    // Binds the fragment's root view through FragmentCouponBinding's static bind method, looked up by name
    private val binding: FragmentCouponBinding by FragmentBindingDelegate {
        FragmentCouponBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentCouponBinding
    }

    lateinit var menuAdapter: CouponMenuAdapter
    lateinit var bodyAdapter: CouponListAdapter
    /**
     * Tracks whether every coupon row is selected; it drives both the select-all toggle and its
     * icon.
     */
    private var allChecked = false
    /**
     * Set at the start of loadCoupons and cleared in its onAfter, so scrolling cannot start a
     * second page request in between.
     */
    private var loading = false
    /**
     * Set after each successful load, and true only when the returned page held more than 6
     * coupons.
     */
    private var canLoadMore = true
    private var type = 0
    /**
     * One-based page number; refresh and sort changes reset it to 1, and it is incremented before
     * each next-page load.
     */
    private var page = 1
    /**
     * Sort key sent with every request, taken from the chosen menu item's type, where null becomes
     * 0.
     */
    private var sortType = 0

    /**
     * Registered through setUpdateTabNum and invoked only after a successful delete.
     */
    private var onCountChanged: (() -> Unit)? = null

    fun setUpdateTabNum(updateTabNum: () -> Unit) {
        onCountChanged = updateTabNum
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_coupon;
    }

    override fun init() {
        // Coupon category from the fragment arguments, defaulting to 0 when missing; it is read
        // only here and sent with every request.
        type = arguments?.getInt("type", 0) ?: 0

        //下拉刷新
        binding.refreshLayout
            .setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
        //菜单
        val ml = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.menuList.layoutManager = ml
        menuAdapter = CouponMenuAdapter(mContext, { data ->
            if (bodyAdapter.itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show()
            } else {
                page = 1
                sortType = data.type ?: 0
                loadCoupons()
            }
        })
        binding.menuList.adapter = menuAdapter
        //卡券列表
        val bl = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.couponList.layoutManager = bl
        // num is the selected-coupon count: with 5 coupons the adapter has 6 items, so num 5 gives
        // 5 + 1 == 6 and marks everything as selected.
        bodyAdapter = CouponListAdapter(mContext, { num ->
            if (num > 0) {
                if (num + 1 == bodyAdapter.itemCount) {
                    allChecked = true
                    binding.selectAllIcon.setImageResource(R.mipmap.select_vip_card)
                } else {
                    allChecked = false
                    binding.selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                binding.deleteButton.isEnabled = true
                binding.deleteButton.text =
                    getString(R.string.forum_delete) + "(" + num + ")"
            } else {
                allChecked = false
                updateDeleteButton(false, 0)
            }
        }, {
            // The list adapter's second callback advances the page only when coupons are already
            // shown; otherwise it reloads the current page.
            if (bodyAdapter.itemCount > 1) {
                page++
            }
            loadCoupons()
        })
        binding.couponList.adapter = bodyAdapter

        //触发下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadCoupons()
        }

        //触发上拉加载
        binding.couponList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //可见的最后一条
                val lastPosition = bl.findLastCompletelyVisibleItemPosition()
                // The next page loads only when all of these hold: the last item (the footer) is
                // fully visible, scrolling has stopped, no request is running, the last page was
                // full and the loading view is not busy. For example, 8 coupons plus the footer
                // give 9 items, so position 8 triggers the load.
                if (lastPosition + 1 == bodyAdapter.itemCount) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!loading) {
                            if (canLoadMore && !loadingView.isLoading()) {
                                bodyAdapter.setFooterState(1103)
                                page++
                                loadCoupons()
                            }
                        }
                    }
                }
            }
        })

        //卡券历史
        binding.historyButton.setOnClickListener {
            if (!FastClickUtils.isFastClick()) {
                startActivity(Intent(mContext, CouponHistoryActivity::class.java))
            }
        }

        //管理
        binding.manageButton.setOnClickListener {
            if (!FastClickUtils.isFastClick()) {
                if (bodyAdapter.itemCount <= 1) {
                    Toast.makeText(mContext, "暂无数据可操作", Toast.LENGTH_SHORT).show()
                } else {
                    // Edit mode is entered only once, and the sort menu is disabled so the list
                    // order cannot change while rows are selected.
                    if (binding.editBar.visibility == View.GONE) {
                        binding.editBar.visibility = View.VISIBLE
                        bodyAdapter.setEditMode(true)
                    }
                    menuAdapter.setMenuEnabled(false)
                }
            }
        }

        //全选
        binding.selectAllLayout.setOnClickListener {
            if (allChecked) {
                allChecked = false
                updateDeleteButton(false, 0)
            } else {
                allChecked = true
                // Select-all counts every row except the footer, hence itemCount - 1.
                updateDeleteButton(true, bodyAdapter.itemCount - 1)
            }
            bodyAdapter.setSelectAll(allChecked)
        }

        //取消
        binding.cancelButton.setOnClickListener {
            updateDeleteButton(false, 0)
            allChecked = false
            binding.editBar.visibility = View.GONE
            bodyAdapter.setEditMode(false)
            bodyAdapter.setSelectAll(false)
            menuAdapter.setMenuEnabled(true)
        }

        //删除
        binding.deleteButton.setOnClickListener {
            if (!FastClickUtils.isFastClick()) {
                //提交删除
                deleteCoupons()
            }

        }

        // The loading view is shown before the first request; onSuc dismisses it, while errors
        // turn it into a retry view.
        loadingView.showLoading(false)
        // 加载列表
        loadCoupons()
    }


    /**
     * Sends the ids the list adapter reports as selected. Only a successful response changes the
     * UI; other outcomes leave edit mode and the selection as they were.
     */
    private fun deleteCoupons() {
        val coupons = bodyAdapter.getSelectedIds()
        HttpClient.getInstance()
            .create(CouponApi::class.java)
            .deleteCoupons(coupons)
            .enqueue(object : HttpCallback<BaseEntity<String>>() {
                override fun onAfter() {}
                override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {}
                override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {}
                override fun onSuc(response: BaseEntity<String>?) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                    bodyAdapter.removeSelected()
                    updateDeleteButton(false, 0)
                    // If the delete emptied the list, the footer switches to 1105, the same state
                    // an empty first page uses.
                    if (bodyAdapter.itemCount <= 1) {
                        binding.editBar.visibility = View.GONE
                        bodyAdapter.setFooterState(1105)
                    }
                    allChecked = false
                    binding.editBar.visibility = View.GONE
                    bodyAdapter.setEditMode(false)
                    menuAdapter.setMenuEnabled(true)
                    onCountChanged?.invoke()
                }
            })
    }

    /**
     * 更新删除按钮文字
     */
    fun updateDeleteButton(canDelete: Boolean, size: Int) {
        // Also syncs the select-all icon. When canDelete is true the icon shows as checked and
        // size goes into the label, so 3 gives the delete text followed by (3); when false the
        // button is disabled and the count is dropped.
        if (canDelete) {
            binding.selectAllIcon.setImageResource(R.mipmap.select_vip_card)
            binding.deleteButton.isEnabled = true
            binding.deleteButton.text =
                getString(R.string.forum_delete) + "(" + size +
                        ")"
        } else {
            binding.selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect)
            binding.deleteButton.isEnabled = false
            binding.deleteButton.text = getString(R.string.forum_delete)
        }
    }

    fun loadCoupons() {
        loading = true
        HttpClient.getInstance()
            .create(CouponApi::class.java)
            .getCouponList(type, sortType, page)
            .enqueue(object : HttpCallback<BaseEntity<CouponEntity>>() {
                override fun onAfter() {
                    binding.refreshLayout.isRefreshing = false
                    loading = false
                }

                override fun onSuc(response: BaseEntity<CouponEntity>?) {
                    if (loadingView?.isShowing() == true) {
                        loadingView.dismissLoadingView()
                    }

                    // The menu items are refreshed from the order field on every successful load,
                    // not just the first one.
                    response?.data?.order?.let {
                        menuAdapter.setData(it)
                    }

                    // Page 1 replaces the list, which covers the first load, refresh and sort
                    // changes; later pages append to it.
                    if (page == 1) {
                        val data = response?.data?.list
                        if (data.isNullOrEmpty()) {
                            bodyAdapter.setData(data)
                            bodyAdapter.setFooterState(1105) //数据为空
                            canLoadMore = false
                        } else {
                            bodyAdapter.setData(response?.data?.list)
                        }
                    } else {
                        bodyAdapter.addData(response?.data?.list)
                    }

                    // A page with more than 6 coupons lets paging continue: 7 items set footer
                    // 1104 and keep canLoadMore true, while 6 or fewer set 1105 and stop paging. A
                    // null list leaves both unchanged.
                    response?.data?.list?.let { coupons ->
                        if (coupons.size > 6) {
                            bodyAdapter.setFooterState(1104)
                            canLoadMore = true
                        } else {
                            bodyAdapter.setFooterState(1105)
                            canLoadMore = false
                        }
                    }
                }

                // Server error codes and transport failures both show the failed view, and tapping
                // it repeats loadCoupons with the current type, sortType and page.
                override fun onOtherRet(response: BaseEntity<CouponEntity>?, ret: Int) {
                    showLoadError(ret)
                }

                override fun onFail(call: Call<BaseEntity<CouponEntity>>?, t: Throwable?, httpCode: Int) {
                    showLoadError(httpCode)
                }
            })
    }

    fun showLoadError(code: Int) {
        loadingView.showFailed(false, code)
        loadingView.setOnFailedClickListener {
            loadCoupons()
        }
    }

}
