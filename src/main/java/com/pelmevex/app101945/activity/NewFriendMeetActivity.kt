/*
 * Shows a stack of swipeable user cards loaded page by page from PaiFriendApi, and records each
 * like or pass through choosePair. init wires the card layout manager, the adapter callback and
 * the swipe callback, then getData starts the location upload and the list load together. page and
 * lastUserId form the paging cursor; likedList keeps chosen cards in order so undo and
 * revertChoice can put them back. haveMore and isLoadingList decide whether showEmptyLayout
 * fetches the next page or shows an empty state. The event bus is registered in init and
 * unregistered in onDestroy, and feeds the login, greet and reward handlers.
 */
package com.pelmevex.app101945.activity

import user.UserManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import api.PaiFriendApi
import callback.HttpCallback
import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.My.EditPersonInfoActivity
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity
import com.pelmevex.app101945.activity.adapter.NewFriendMeetAdapter
import com.pelmevex.app101945.databinding.ActivityNewfriendmeetBinding
import com.pelmevex.app101945.entity.NoticeEntity.NoticeEntityData
import com.pelmevex.app101945.entity.pai.PaiFriendChooseEntity.PaiFriendChooseData
import com.pelmevex.app101945.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData
import com.pelmevex.app101945.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList
import com.pelmevex.app101945.meet.CardSwipeCallback
import com.pelmevex.app101945.meet.CardSwipeLayoutManager
import com.pelmevex.app101945.meet.SwipeItemAnimator
import com.pelmevex.app101945.util.DatingHiUtil
import com.pelmevex.app101945.util.PermissionHelper
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.entity.event.LoginEvent
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import http.HttpClient
import location.LocationHelper
import location.LocationListener
import retrofit2.Call

class NewFriendMeetActivity : BaseActivity() {

    // 首次访问时加载布局并设置为内容视图
    val binding: ActivityNewfriendmeetBinding by lazy {
        // The generated static inflate(LayoutInflater) is looked up by reflection and invoked with
        // a null receiver; initExtraViews runs before the root becomes the content view.
        val viewBinding = ActivityNewfriendmeetBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ActivityNewfriendmeetBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    /**
     * Assigned in init before the RecyclerView gets it; every later handler reads it.
     */
    lateinit var mAdapter: NewFriendMeetAdapter

    /**
     * Starts at 1 and only advances after a non-empty page. Page 1 replaces the adapter data and
     * later pages append.
     */
    private var page = 1
    /**
     * user_id of the last card in the latest non-empty page, sent to getPaiMeetList as a cursor;
     * refresh and login reset it to 0.
     */
    private var lastUserId = 0
    /**
     * Copied from login_vip on each list response. Only the value 1 enables undo (adapter type 2),
     * and RewardSuccessEvent can set it locally.
     */
    private var loginVip = 0
    /**
     * Only set for ACTION_VIEW launches; onBackPressed reads it.
     */
    private var isRootTask = false
    /**
     * Starts true, so the first showEmptyLayout call fetches instead of showing the empty state.
     */
    private var haveMore = true
    /**
     * Chooses which empty-state message and action showEmptyLayout shows.
     */
    private var isNotFull = true
    private var loginDialog: Custom2btnDialog? = null
    /**
     * userId, userAvatar, userName and isVip hold the greeting target captured by adapter type 3
     * and read by getHiData.
     */
    private var userId = 0
    private var userAvatar: String? = null
    private var userName: String? = null
    private var isVip = false
    /**
     * Every chosen card, like or pass, in choice order. Undo pops the last entry and revertChoice
     * removes the last entry with a matching user_id.
     */
    private var likedList = mutableListOf<PaiFriendMeetList>()
    var locationManager: LocationHelper? = null
    /**
     * Once refreshClick sets it, nothing in this class clears it, so later loads use
     * getPaiMeetListAgain and choices send refresh 2.
     */
    private var isRefresh = false
    /**
     * True while a list request is in flight, so showEmptyLayout does not start a second one.
     */
    private var isLoadingList = false

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)
        // isTaskRoot is captured only for ACTION_VIEW launches; other launches leave isRootTask
        // false.
        if (null != intent && Intent.ACTION_VIEW == intent.action) {
            isRootTask = isTaskRoot
        }

        CardSwipeLayoutManager.initConfig(applicationContext)
        val swipeLayoutManager = CardSwipeLayoutManager()
        binding.paiRvNewFriendMeet.layoutManager = swipeLayoutManager

        // Adapter callback codes: 0 sends choice 1, 1 sends choice 0, 2 undoes, and 3 opens a
        // greeting. data must be non-null for 0 and 1 because of the !! calls.
        mAdapter = NewFriendMeetAdapter(mContext) { type, data ->
            when (type) {
                0 -> {
                    if (UserManager.getInstance().hasLogin()) {
                        likedList.add(data!!)
                        requestPairChoice(1, data.user_id)
                    } else {
                        // When the user is logged out, the card goes back onto the stack before
                        // the dialog. The labeled return also skips showEmptyLayout at the end.
                        mAdapter.restoreItem(data!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                }
                1 -> {
                    if (UserManager.getInstance().hasLogin()) {
                        likedList.add(data!!)
                        requestPairChoice(0, data.user_id)
                    } else {
                        mAdapter.restoreItem(data!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                }
                2 -> {
                    // Undo only works locally and sends no request to the server. With likedList
                    // [A, B], B is restored and the list becomes [A]; an empty list only shows a
                    // toast.
                    if (loginVip == 1) {
                        if (likedList.size > 0) {
                            val lastIndex = likedList.size - 1
                            mAdapter.restoreItem(likedList[lastIndex])
                            likedList.removeAt(lastIndex)
                        } else {
                            Toast.makeText(mContext, resources.getString(R.string.no_other), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Non-VIP users get a two-button dialog whose OK button opens
                        // PayMakeFriendsActivity; showEmptyLayout still runs afterwards.
                        val dialog = Custom2btnDialog(mContext)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.showInfo(resources.getString(R.string.tip_meet), resources.getString(R.string.go_to_vip), resources.getString(R.string.no_thanks))
                        dialog.getOkButton()?.setOnClickListener(View.OnClickListener {
                            dialog.dismiss()
                            startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                        })
                        dialog.getCancelButton()?.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                    }
                }
                3 -> {
                    if (!UserManager.getInstance().hasLogin()) {
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                    // The target is stored in fields first because getHiData takes no parameters
                    // and reads them.
                    userId = data?.user_id ?: 0
                    userAvatar = data?.user_avatar
                    userName = data?.user_name
                    isVip = data?.is_vip == 1
                    getHiData()
                }
                else -> {}
            }
            // Runs after every branch that does not return early, so it may fetch the next page or
            // show the empty state.
            showEmptyLayout()
        }

        binding.paiRvNewFriendMeet.adapter = mAdapter
        binding.paiRvNewFriendMeet.itemAnimator = SwipeItemAnimator()

        // 创建自定义的ItemTouchHelper回调处理不同卡片的移动
        val callback: ItemTouchHelper.Callback = CardSwipeCallback(this.applicationContext, mAdapter) { direction, data ->
            onCardSwiped(direction, data)
        }

        // 将回调与RecyclerView关联
        ItemTouchHelper(callback).attachToRecyclerView(binding.paiRvNewFriendMeet)

        // The back arrow and paiTvClose both finish directly, without the isRootTask handling in
        // onBackPressed.
        binding.paiLlBack.setOnClickListener {
            backClick()
        }

        binding.paiTvAction.setOnClickListener {
            actionClick()
        }

        binding.paiTvRefresh.setOnClickListener {
            refreshClick()
        }

        binding.paiTvClose.setOnClickListener {
            closeClick()
        }

        // The list response dismisses this loading view, and a failure response replaces it with
        // the failed state.
        mLoadingView.showLoading(true)
        getData()
        DatingHiUtil.checkChangeMeetName()
    }

    /**
     * Public with a View parameter so it can be passed as a click-listener method reference in
     * showLoginDialog.
     */
    fun onLoginClick(view: View?) {
        loginDialog?.dismiss()
        this.startActivity(Intent(mContext, LoginActivity::class.java))
    }

    fun onDismissClick(view: View?) {
        loginDialog?.dismiss()
    }

    // 根据方向处理卡片滑动事件
    private fun onCardSwiped(direction: Int, data: PaiFriendMeetList) {
        // Logged-out swipes are undone by restoring the card. Unlike the adapter path,
        // showEmptyLayout runs here before the choice is sent.
        if (!UserManager.getInstance().hasLogin()) {
            mAdapter.restoreItem(data)
            showLoginDialog()
            return
        }
        showEmptyLayout()
        // Direction 1 sends choice 0 and any other direction sends choice 1; both paths record the
        // card for undo and revert.
        if (direction == 1) {
            likedList.add(data)
            requestPairChoice(0, data.user_id)
        } else {
            likedList.add(data)
            requestPairChoice(1, data.user_id)
        }
    }

    private fun backClick() {
        this.finish()
    }

    private fun actionClick() {
        // The action button's text also serves as its state: showEmptyLayout sets go_open for the
        // limit-reached case, which opens payment without a login check, and now_go for the
        // incomplete-profile case.
        if (binding.paiTvAction.text.equals(getString(R.string.go_open))) {
            this.startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
            return
        }
        if (!UserManager.getInstance().hasLogin()) {
            showLoginDialog()
            return
        }
        // Opens profile editing with type 2 and refresh extras; FLAG_ACTIVITY_SINGLE_TOP is set on
        // the intent.
        val intent = Intent(mContext, EditPersonInfoActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("refresh", true)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun refreshClick() {
        // Resets the cursor to page 1 and lastUserId 0, and switches getIsMoreData to the "again"
        // endpoint.
        isRefresh = true
        lastUserId = 0
        page = 1
        getData()
    }

    private fun closeClick() {
        this.finish()
    }

    private fun showLoginDialog() {
        // One dialog instance is reused, and its listeners are reassigned on each call.
        if (loginDialog == null) {
            loginDialog = Custom2btnDialog(mContext)
        }
        loginDialog?.setCanceledOnTouchOutside(false)
        loginDialog?.showInfo(resources.getString(R.string.tip_login), resources.getString(R.string.immediately_login), resources.getString(R.string.cruel_refusal))
        loginDialog?.getOkButton()?.setOnClickListener(this::onLoginClick)
        loginDialog?.getCancelButton()?.setOnClickListener(this::onDismissClick)
    }

    /**
     * The location upload and the list load are independent. getIsMoreData runs right away and
     * does not wait for the permission or location result.
     */
    fun getData() {
        locationManager = LocationHelper.getInstance()
        PermissionHelper.requestLocationPermission(this, "交友匹配提供位置信息", object : PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                locationManager?.startLocation(mContext, object : LocationListener {
                    override fun locationSuccess(resultEntity: LocationResultEntity?) {
                        // String concatenation turns the coordinates into text; a null
                        // resultEntity produces the text "null" for both values.
                        getGpsData("" + resultEntity?.longitude, "" + resultEntity?.latitude)
                    }

                    override fun locationError(errorMessage: String?) {
                        // A location error or a denied permission still uploads, with empty
                        // strings for both coordinates.
                        getGpsData("", "")
                    }
                })
            }

            override fun noPermission() {
                getGpsData("", "")
            }
        })
        getIsMoreData(isRefresh)
    }

    fun getGpsData(longitude: String, latitude: String) {
        // The upload is sent and forgotten: every callback is empty, so success and failure are
        // both ignored.
        val call = HttpClient.getInstance().creatBaseApi(PaiFriendApi::class.java).uploadLocation(longitude, latitude)
        call.enqueue(object : HttpCallback<BaseEntity<NoticeEntityData?>?>() {
            override fun onSuc(entity: BaseEntity<NoticeEntityData?>?) {}
            override fun onFail(call: Call<BaseEntity<NoticeEntityData?>?>?, t: Throwable?, httpCode: Int) {}
            override fun onOtherRet(response: BaseEntity<NoticeEntityData?>?, ret: Int) {}
            override fun onAfter() {}
        })
    }

    fun getHiData() {
        // Only result type 0 is handled. A non-empty list opens the greeting dialog tagged
        // "NewFriendMeetActivity", the tag that onEvent(PaiGreetEvent) matches. Otherwise the
        // server text is toasted, which shows "null" when the entity is null.
        DatingHiUtil.loadPaiHiList(userId) { entity, type ->
            if (type == 0) {
                if (entity != null && entity.data != null) {
                    val list = entity.data
                    if (list != null && list.size > 0) {
                        PaiFriendRecommendDialog(mContext, "NewFriendMeetActivity").showGreet(userId, entity.data, userAvatar, userName, isVip)
                    } else {
                        Toast.makeText(mContext, entity.text + "", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, entity?.text + "", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun getIsMoreData(isMore: Boolean) {
        val call: Call<BaseEntity<PaiFriendMeetData?>?>
        // The refresh endpoint takes only page; lastUserId is sent only in the normal mode.
        if (isMore) {
            call = HttpClient.getInstance().creatBaseApi(PaiFriendApi::class.java).getPaiMeetListAgain(page)
        } else {
            call = HttpClient.getInstance().creatBaseApi(PaiFriendApi::class.java).getPaiMeetList(page, lastUserId)
        }
        // Cleared in onSuc, onFail and onOtherRet, and not in onAfter.
        isLoadingList = true
        call.enqueue(object : HttpCallback<BaseEntity<PaiFriendMeetData?>?>() {
            override fun onSuc(entity: BaseEntity<PaiFriendMeetData?>?) {
                isLoadingList = false
                mLoadingView?.dismissLoadingView()
                try {
                    // login_vip is read before the meet_allow check, so undo permission updates
                    // even when meeting is not allowed.
                    loginVip = entity?.data?.login_vip ?: 0
                    // When meet_allow is 0, the page, cursor, haveMore, isNotFull and both layouts
                    // stay unchanged, although the loading view is already dismissed.
                    if (entity?.data?.meet_allow == 0) {
                        return
                    }
                    binding.paiRlEmpty.visibility = View.GONE
                    binding.paiFlContent.visibility = View.VISIBLE
                    val list = entity?.data?.list

                    if (null != list && list.size >= 1) {
                        // With ids [5, 9, 12] on page 1, the adapter is replaced, lastUserId
                        // becomes 12 and page becomes 2.
                        val data = list[list.size - 1]
                        lastUserId = data?.user_id ?: 0
                        if (page == 1) {
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.addData(list)
                        }
                        page++
                    } else {
                        // An empty first page shows the empty layout. An empty later page changes
                        // nothing and does not advance the page.
                        if (page == 1) {
                            showFail(0, 0)
                        }
                    }
                    // These fields are read even for empty pages. If data is missing, both
                    // comparisons give false.
                    haveMore = entity?.data?.have_more == 1
                    isNotFull = entity?.data?.is_full == 0
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail(call: Call<BaseEntity<PaiFriendMeetData?>?>?, t: Throwable?, httpCode: Int) {
                isLoadingList = false
                // Shows the failed state with the HTTP code and a retry hook that reruns getData.
                showFail(1, httpCode)
            }

            override fun onOtherRet(response: BaseEntity<PaiFriendMeetData?>?, ret: Int) {
                isLoadingList = false
                showFail(1, ret)
            }

            override fun onAfter() {}
        })
    }

    override fun onBackPressed() {
        // Activities opened as the task root through ACTION_VIEW call finishAndGoToMain instead of
        // finishing.
        if (isRootTask) {
            finishAndGoToMain()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init.
        MyApplication.getBus().unregister(this)
    }

    /**
     * A login clears the undo history and the adapter, resets the cursor and reloads. isRefresh is
     * kept, so the current endpoint mode stays.
     */
    fun onEvent(event: LoginEvent?) {
        mLoadingView?.showLoading(true)
        likedList.clear()
        mAdapter.getDataList()?.clear()
        mAdapter.notifyDataSetChanged()
        lastUserId = 0
        page = 1
        getData()
    }

    fun requestPairChoice(type: Int, user_id: Int) {
        // 刷新后请求为2，否则为1
        val refresh = if (isRefresh) 2 else 1
        // user_id, the choice type, the constant 1 and the refresh flag are passed to choosePair
        // in that order.
        val call = HttpClient.getInstance().creatBaseApi(PaiFriendApi::class.java).choosePair(user_id, type, 1, refresh)
        call.enqueue(object : HttpCallback<BaseEntity<PaiFriendChooseData?>?>() {
            override fun onSuc(entity: BaseEntity<PaiFriendChooseData?>?) {
                val data = entity?.data
                // PairSuccessActivity opens only when like_yet is 1, is_like_both is 0 and
                // like_name is non-empty; any other response does nothing.
                if (null != data && data.like_yet == 1 && data.is_like_both == 0 && !TextUtils.isEmpty(data.like_name)) {
                    val intent = Intent(mContext, PairSuccessActivity::class.java)
                    intent.putExtra("uid", data.uid)
                    intent.putExtra("name", data.like_name)
                    intent.putExtra("avatar", data.user_icon)
                    intent.putExtra("isJoin", data.is_join)
                    intent.putExtra("age", data.age)
                    intent.putExtra("distance", data.distance)
                    intent.putExtra("height", data.height)
                    startActivity(intent)
                }
            }

            override fun onFail(call: Call<BaseEntity<PaiFriendChooseData?>?>?, t: Throwable?, httpCode: Int) {
                // Failed or rejected choices put the card back on the stack.
                revertChoice(user_id)
            }
            override fun onOtherRet(response: BaseEntity<PaiFriendChooseData?>?, ret: Int) {
                revertChoice(user_id)
            }
            override fun onAfter() {}
        })
    }

    private fun revertChoice(user_id: Int) {
        // Searches from the end so the most recent choice for that user is restored. With [A(3),
        // B(7), C(3)] and user 3, C is restored; if the card was already undone, nothing happens.
        val index = likedList.indexOfLast { it.user_id == user_id }
        if (index >= 0) {
            mAdapter.restoreItem(likedList.removeAt(index))
            showEmptyLayout()
        }
    }

    fun showEmptyLayout() {
        // While the server reports more pages, each call fetches another page, unless one is
        // already loading, instead of checking for emptiness.
        if (haveMore) {
            if (!isLoadingList) {
                getData()
            }
            return
        }
        // Reached only after the server reports no more pages. A null or empty adapter list shows
        // the empty state, and any card left keeps the content visible.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size == 0) {
            binding.paiRlEmpty.visibility = View.VISIBLE
            binding.paiFlContent.visibility = View.GONE
            // Incomplete-profile wording hides the refresh button. The limit-reached wording
            // offers VIP and refresh.
            if (isNotFull) {
                binding.paiTvNoNTitle.text = getString(R.string.complete_meet_info)
                binding.paiTvNoNSubTitle.text = getString(R.string.complete_meet_info_tip)
                binding.paiTvAction.text = getString(R.string.now_go)
                binding.paiTvRefresh.visibility = View.GONE
            } else {
                binding.paiTvNoNTitle.text = getString(R.string.vip_nolimit_meet)
                binding.paiTvNoNSubTitle.text = getString(R.string.meet_to_limit)
                binding.paiTvAction.text = getString(R.string.go_open)
                binding.paiTvRefresh.visibility = View.VISIBLE
            }
        } else {
            binding.paiRlEmpty.visibility = View.GONE
            binding.paiFlContent.visibility = View.VISIBLE
        }
    }

    fun showFail(type: Int, ret: Int) {
        // Type 0 means an empty first page. Any other type shows the loading view's failed state,
        // with ret as the code.
        if (type == 0) {
            binding.paiRlEmpty.visibility = View.VISIBLE
            binding.paiFlContent.visibility = View.GONE
        } else {
            mLoadingView.showFailed(ret)
            mLoadingView.setOnFailedClickListener(this::onRetryClick)
        }
    }

    fun onRetryClick(view: View?) {
        // Retry reruns the whole getData, including the permission request and the location
        // upload.
        getData()
    }

    /**
     * 触发打招呼
     *
     * @param event 打招呼事件
     */
    fun onEvent(event: PaiGreetEvent) {
        // Greet events that carry any other tag are ignored.
        if ("NewFriendMeetActivity" == event.tag) {
            DatingHiUtil.sayHi(event.uid, event.notifytext_id)
        }
    }

    fun onEvent(event: RewardSuccessEvent) {
        // If the empty layout is showing, the list is reloaded. Otherwise undo is enabled locally
        // by setting loginVip to 1.
        if (binding.paiRlEmpty.visibility == View.VISIBLE) {
            getData()
        } else {
            loginVip = 1;
        }
    }
}
