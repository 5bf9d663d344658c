/*
 * Shows a dating profile page for the user whose id arrives in the "user_id" extra. getData
 * fetches the profile from DatingService, passes it to DatingHomeAdapter for a
 * VirtualLayoutManager list, and keeps its ext block; extItem and chatUid hold values only after a
 * successful load. Scrolling fades in a white title bar. The bottom chat, gift and greeting
 * buttons each require login, and chat goes through unlockOption, which opens the chat, offers a
 * card unlock or prompts to pay. Bus events refresh the page or start actions; the bus
 * registration in init is undone in onDestroy.
 */
package com.pelmevex.app101945.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.Chat.ChatActivity
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity
import com.pelmevex.app101945.activity.adapter.DatingHomeAdapter
import com.pelmevex.app101945.databinding.ActivityDatinghomeBinding
import com.pelmevex.app101945.entity.home.DataEntity
import com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app101945.entity.home.ExtItemEntity
import com.pelmevex.app101945.util.AgreementNavigator
import com.pelmevex.app101945.util.DatingHiUtil
import com.pelmevex.app101945.wedgit.dialog.ActionPromptDialog
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.event.gift.GiftResultEvent
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import com.qianfanyun.base.entity.gift.GiftSourceEntity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog
import com.wangjing.utilslibrary.ColorUtils
import user.UserManager
import statusbar.StatusBarHelper as StatusBarUtil
import callback.HttpCallback
import http.HttpClient
import api.DatingService
import retrofit2.Call

class DatingHomeActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so the first use of binding
     * in init is what puts the layout on screen.
     */
    private val binding by lazy { ActivityDatinghomeBinding.inflate(layoutInflater).apply {
        initExtraViews()
        setContentView(root)
    } }
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mAdapter: DatingHomeAdapter
    /**
     * The ext block of the last successful load, null until then; while it is null unlockOption
     * does nothing and sendGift targets uid 0.
     */
    private var extItem: ExtItemEntity? = null
    private var giftDialog: GiftDialog? = null
    private var avatar: String? = null
    private var username: String? = null
    private var isVip = false
    /**
     * The chat partner's id from ext.chat_info, 0 when missing or not yet loaded; getHiData passes
     * it to the greeting list request.
     */
    private var chatUid = 0
    var userId: String = ""

    override fun setAppTheme() = Unit

    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)
        userId = intent.getStringExtra("user_id") ?: ""
        // Sizes the spacer view to the status bar height; the cast requires the spacer's parent to
        // be a LinearLayout.
        binding.viewStatusBar.layoutParams = (binding.viewStatusBar.layoutParams as LinearLayout.LayoutParams).apply {
            height = StatusBarUtil.getStatusBarHeight(this@DatingHomeActivity)
        }
        mVirtualLayoutManager = VirtualLayoutManager(this)
        binding.recyclerView.layoutManager = mVirtualLayoutManager
        val bannerRecycle = binding.recyclerView.recycledViewPool
        // The adapter receives the RecyclerView's own recycled view pool.
        mAdapter = DatingHomeAdapter(this, bannerRecycle, mVirtualLayoutManager)
        binding.recyclerView.adapter = mAdapter
        addListener()
        // The loading view stays until getData succeeds or is replaced by the failure view in
        // showFail.
        mLoadingView.showLoading(false)
        getData()
        // Runs before getData has returned, so at this point extItem is still null and the gift
        // dialog gets target uid 0.
        if(intent.getBooleanExtra("isShowGift", false)){
            sendGift()
        }
    }

    fun addListener() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Maps scroll offset to title-bar opacity: at 0 or less the bar is transparent and
                // the title hidden; at 225 the alpha is 225 / 450 = 0.5; beyond 450 the bar is
                // solid white.
                val scollYHeight = getScollYDistance()
                if (scollYHeight <= 0) {
                    binding.viewTitleBg.setBackgroundColor(Color.TRANSPARENT)
                    binding.tvTitle.visibility = View.GONE
                } else if (scollYHeight > 0 && scollYHeight <= 450) {
                    val percentage = scollYHeight / 450f
                    binding.viewTitleBg.setBackgroundColor(
                        ColorUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.white), percentage))//定义一个从透明变到白色的过渡
                    binding.tvTitle.setTextColor(
                        ColorUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_222222), percentage))
                    binding.tvTitle.visibility = View.VISIBLE
                } else {
                    binding.viewTitleBg.setBackgroundColor(Color.WHITE)
                    binding.tvTitle.visibility = View.VISIBLE
                }
                // The title-bar colour is set before the base scroll callback runs.
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.btnChat.setOnClickListener {
            // Type 1 marks the chat-button path in unlockOption.
            unlockOption(true, 1)
        }
        binding.btnGift.setOnClickListener {
            sendGift()
        }

        binding.btnHi.setOnClickListener {
            if (!UserManager.getInstance().isLogin()) {
                AgreementNavigator.toLogin()
                return@setOnClickListener
            }
            // Header fields are read at click time, so they reflect the most recent setData.
            avatar = mAdapter.getHeaderEntity()?.avatar
            username = mAdapter.getHeaderEntity()?.username
            isVip = mAdapter.getHeaderEntity()?.is_vip == 1
            getHiData()
        }
    }


    fun getHiData() {
        // A nonzero code is ignored silently. An empty list shows the server text in a toast; the
        // "" + concatenation prints "null" when the text is null.
        DatingHiUtil.loadPaiHiList(chatUid) { data, code ->
            if (code != 0) {
                return@loadPaiHiList
            }
            if (data?.data.isNullOrEmpty()) {
                Toast.makeText(mContext, "" + data?.text, Toast.LENGTH_SHORT).show()
            } else {
                // This tag is what onEvent(PaiGreetEvent) checks before sending the greeting.
                PaiFriendRecommendDialog(mContext, "DatingHomeActivity").showGreet(
                    chatUid,
                    data?.data, avatar, username, isVip
                )
            }
        }
    }

    fun getData() {
        HttpClient.getInstance().create(DatingService::class.java).getDatingHome("" + userId)
        ?.enqueue(object : HttpCallback<BaseEntity<DataEntity>>() {
                override fun onSuc(response: BaseEntity<DataEntity>?) {
                    mLoadingView.dismissLoadingView()
                    // ext is stored before the adapter update so the unlock and gift actions see
                    // the new state.
                    extItem = response?.data?.ext
                    mAdapter.setData(response?.data)
                    // Takes the title from the first "top" section. A null data, an empty list or
                    // a failed cast is caught, and the title keeps its previous text.
                    try {
                        var infoFlowEntity: DatingHomeHeaderEntity = BaseQfDelegateAdapter.getInfoFlowEntity(
                            response?.data?.top?.get(0)?.data!!,
                            DatingHomeHeaderEntity::class.java
                        ) as DatingHomeHeaderEntity
                        binding.tvTitle.text = infoFlowEntity.username
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // The bottom action bar is hidden when the profile's chat user is the
                    // logged-in user.
                    chatUid = extItem?.chat_info?.user_id?.toInt() ?: 0
                    if (UserManager.getInstance().getUid() == chatUid) {
                        binding.llBottom.visibility = View.GONE
                    } else {
                        binding.llBottom.visibility = View.VISIBLE
                    }
                }

                override fun onOtherRet(response: BaseEntity<DataEntity>?, ret: Int) {
                    showFail(ret, response?.text)
                }

                override fun onFail(call: Call<BaseEntity<DataEntity>>?, t: Throwable?, httpCode: Int) {
                    showFail(httpCode)
                }

                override fun onAfter() {

                }
            })
    }

    /**
     * The server text is shown when present, otherwise only the code; tapping the failure view
     * reruns getData.
     */
    fun showFail(code: Int, txt: String? = null) {
        if (!TextUtils.isEmpty(txt)) {
            mLoadingView.showFailedWithText(true, code, txt)
        } else {
            mLoadingView.showFailed(true, code)
        }
        mLoadingView.setOnFailedClickListener {
            getData()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * @param needChat 是否需要调转会话详情
     */
    fun unlockOption(needChat: Boolean, type: Int) {
        if (extItem == null)
            return
        if (extItem!!.chat_info == null) {
            return
        }
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin()
            return
        }
        if (extItem?.login_vip == 0) {    //不是会员
            if (extItem?.chat_unlock == 1) {  //已解锁
                if (needChat) {
                    goChat()
                }
                return
            } else if (extItem?.chat_unlock == 0 && (extItem?.chat_unlock_card ?: 0) > 0) {
                val dialog = Custom2btnDialog(mContext)
                dialog.showInfo(
                    resources.getString(R.string.unlock_desc) + extItem?.chat_unlock_card + resources.getString(
                        R.string.unlock_des
                    ),
                    resources.getString(R.string.unlock),
                    resources.getString(R.string.cancel)
                )

                dialog.getOkButton().setOnClickListener {
                    unlock()
                    dialog.dismiss()
                }

                dialog.getCancelButton().setOnClickListener {
                    dialog.dismiss()
                }
                return
            }
            // Reached when there is no unlock and no cards: the chat button (type 1) shows
            // ActionPromptDialog, while the "unlock_img" event (type 2) shows a dialog leading to
            // PayMakeFriendsActivity.
            if (type == 1) {
                ActionPromptDialog(
                    mContext,
                    1,
                    onClick = {
                        // 解锁的时候点击
                        mContext.startActivity(
                            Intent(
                                mContext,
                                PayMakeFriendsActivity::class.java
                            )
                        )
                    }).show()
                return
            } else {
                val dialog = Custom2btnDialog(mContext)
                dialog.showInfo(
                    resources.getString(R.string.view_info_tips),
                    (resources.getString(R.string.go_open)),
                    resources.getString(R.string.cancel)
                )

                dialog.getOkButton().setOnClickListener {
                    mContext.startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                    dialog.dismiss()
                }

                dialog.getCancelButton().setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        // With the existing callers the type 2 branch arrives here with needChat false, so only
        // the chat button can open the chat.
        if (needChat) {
            goChat()
        }
    }

    fun goChat() {
        // The uid extra is the chat_info user_id turned into a string, so it is "null" when
        // missing.
        val intent = Intent(mContext, ChatActivity::class.java)
        intent.putExtra("isShowMeetTips", true)
        intent.putExtra("uid", "${extItem?.chat_info?.user_id}")
        intent.putExtra("nickname", extItem?.chat_info?.username)
        intent.putExtra("headimagename", extItem?.chat_info?.avatar)
        mContext.startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }


    /**
     * Unlocks by the profile's userId, not chatUid. On success it reloads so extItem reflects the
     * new chat_unlock state; other outcomes are ignored.
     */
    fun unlock() {
        HttpClient.getInstance().create(DatingService::class.java).unlockChat(userId.toInt())
            ?.enqueue(object : HttpCallback<BaseEntity<Any?>>() {
                override fun onSuc(response: BaseEntity<Any?>?) {
                    Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show()
                    getData()
                }

                override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {

                }

                override fun onFail(call: Call<BaseEntity<Any?>>?, t: Throwable?, httpCode: Int) {

                }

                override fun onAfter() {

                }

            })
    }

    /**
     * The "unlock_img" bus string runs the gating without opening the chat.
     */
    fun onEvent(event: String?) {
        if ("unlock_img" == event) {
            unlockOption(false, 2)
        }
    }

    /**
     * Any reward success reloads the profile, whatever the event content.
     */
    fun onEvent(event: RewardSuccessEvent?) {
        // 打赏成功刷新页面
        getData()
    }

    /**
     * Only isSuccess == 1 triggers a reload; a null event is ignored.
     */
    fun onEvent(event: GiftResultEvent?) {
        // 赠送礼物success==1 刷新页面
        if (event != null && event.isSuccess == 1) {
            getData()
        }
    }

    /**
     * Source type 7, with both the receiver and the target set to the chat user's id, or 0 if no
     * profile is loaded yet.
     */
    fun sendGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = GiftDialog()
            }
            val source = GiftSourceEntity()
            source.setType(7)

            var chatUid = extItem?.chat_info?.user_id?.toInt() ?: 0
            source.setToUid(chatUid)
            source.setTargetId(chatUid)
            giftDialog?.show(supportFragmentManager, source)

            // The reference is cleared right after show, so each call builds a fresh GiftDialog.
            giftDialog = null
        } else {
            AgreementNavigator.toLogin()
        }
    }

    /**
     * Greet events carrying another screen's tag are ignored, so only dialogs opened here send a
     * greeting.
     */
    fun onEvent(event: PaiGreetEvent) {
        if (event.tag != "DatingHomeActivity") {
            return
        }
        DatingHiUtil.sayHi(event.uid, event.notifytext_id)
    }

    /**
     * Estimates the scroll offset on the assumption that every item above the first visible one
     * has that item's height. Example: position 2, height 300, top -50 gives 2 * 300 + 50 = 650;
     * position 0 with top -120 gives 120.
     */
    fun getScollYDistance(): Int {
        val position = mVirtualLayoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = mVirtualLayoutManager.findViewByPosition(position)
        val itemHeight = firstVisiableChildView?.height ?: 0
        return position * itemHeight - (firstVisiableChildView?.top ?: 0)
    }
}
