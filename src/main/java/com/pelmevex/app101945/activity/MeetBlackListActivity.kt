/*
 * Shows a paged, pull-to-refresh list of blacklisted users fetched from MeetApi.getBlackList. init
 * sets up the swipe layout, the RecyclerView and its adapter, then shows the loading view and
 * requests page 1. The scroll listener and the adapter's first callback both advance pageNo and
 * call getData. Its callback replaces the list for page 1 and appends later pages. pageNo,
 * loadFinished and hasMore are shared by these paths to decide when another page may be requested.
 */
package com.pelmevex.app101945.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.MeetApi
import callback.HttpCallback
import com.pelmevex.app101945.activity.adapter.MeetBlackListAdapter
import com.pelmevex.app101945.databinding.ActivityMeetblacklistBinding
import com.pelmevex.app101945.entity.MeetBlackListEntity
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import http.HttpClient
import retrofit2.Call

class MeetBlackListActivity : BaseActivity() {
    /**
     * The first access inflates the layout and sets it as the content view; every later access
     * returns the same instance.
     */
    val binding by lazy {
        ActivityMeetblacklistBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }
    /**
     * Page to request next; a refresh resets it to 1 so the response replaces the list instead of
     * appending.
     */
    private var pageNo = 1
    /**
     * False from the start of getData until its onAfter callback runs; the scroll listener loads a
     * page only while it is true.
     */
    private var loadFinished = false
    private lateinit var adapter: MeetBlackListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var hasMore = true


    override fun init(savedInstanceState: Bundle?) {

        with(binding) {
            srl.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )

            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rvBlackList.run {
                layoutManager = this@MeetBlackListActivity.layoutManager
                setHasFixedSize(true)
            }

            // The first callback loads the next page; the second shows the empty state when passed
            // true.
            adapter = MeetBlackListAdapter(mContext, {
                pageNo += 1
                getData()
            }, { unUse: Boolean ->
                if (unUse) {
                    mLoadingView.showEmpty(true)
                }
            })
            rvBlackList.adapter = adapter
            tvTitleBar.setOnClickListener { finish() }
            srl.setOnRefreshListener {
                pageNo = 1
                getData()
            }
            rvBlackList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads only when scrolling stops with the last adapter item fully visible,
                    // e.g. a last completely visible position of 19 with 20 items gives 19 + 1 ==
                    // 20.
                    val lastPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = lastPosition + 1
                    if (itemCount == adapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (loadFinished && hasMore) {
                            if (!mLoadingView.isShowEmpty()) {
                                adapter.setFooterState(1103)
                                pageNo += 1
                                getData()
                            }
                        }
                    }
                }
            })

            mLoadingView.showLoading(true)
            getData()
        }
    }

    override fun setAppTheme() {
    }


    fun getData() {
        loadFinished = false
        HttpClient.getInstance().create(MeetApi::class.java).getBlackList(pageNo)?.enqueue(object : HttpCallback<BaseEntity<MeetBlackListEntity>?>() {


            override fun onAfter() {
                loadFinished = true

            }

            override fun onSuc(response: BaseEntity<MeetBlackListEntity>?) {
                if (mLoadingView?.isShowing() == true) mLoadingView?.dismissLoadingView()
                if (binding.srl.isRefreshing) binding.srl.isRefreshing = false
                if (pageNo == 1) {
                    // A missing or empty first page shows the empty state instead of touching the
                    // adapter; a later page with no items leaves the list unchanged.
                    if (response?.data?.list == null || response?.data?.list != null && response?.data?.list!!.isEmpty()) {
                        mLoadingView.showEmpty(true)
                    } else {
                        adapter.setData(response?.data?.list)
                    }

                } else {
                    if (response?.data != null && response?.data?.list != null && response?.data?.list?.size ?: 0 > 0) {
                        adapter.addData(response?.data!!.list)
                    }
                }
                if (response?.data != null && response.data?.list != null) {
                    // A page of more than six items means more may follow: 7 items set hasMore
                    // true, while 6 or fewer set it false and stop scroll loading.
                    if ((response?.data?.list?.size ?: 0) > 6) {
                        hasMore = true
                        adapter.setFooterState(1104)
                    } else {
                        hasMore = false
                        adapter.setFooterState(1105)
                    }
                }
            }


            override fun onFail(call: Call<BaseEntity<MeetBlackListEntity>?>?, t: Throwable?, httpCode: Int) {
                showFail(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetBlackListEntity>?, ret: Int) {
                showFail(ret)
            }
        })
    }

    /**
     * Used for transport failures (HTTP code) and for non-success return codes (ret). The retry
     * tap asks for the current pageNo again, so a failed later page is fetched again rather than
     * skipped.
     */
    fun showFail(code: Int) {
        if (binding.srl.isRefreshing) binding.srl.isRefreshing = false
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener {
            getData()
        }
    }

}
