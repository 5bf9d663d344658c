/*
 * Shows a viewer the end of a live stream: the host's avatar, name and view count, a follow button
 * when not already following, and links to the host's profile and replay list. init copies the
 * intent extras into fields that followUser and onClick read later. Clicks reach onClick through
 * ButterKnife's @OnClick binding, which init sets up after the content view exists. Following
 * calls the user API when logged in and opens the login screen otherwise. On success the button
 * hides and a tab refresh is requested.
 */
package com.pelmevex.app101945.activity.live

import user.UserManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import api.UserApi
import butterknife.ButterKnife
import butterknife.OnClick
import callback.HttpCallback
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.LoginActivity
import com.pelmevex.app101945.activity.My.PersonHomeActivity
import com.pelmevex.app101945.databinding.ActivityLivelookfinishBinding
import com.pelmevex.app101945.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app101945.util.UrlJumper
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import image.DisplayOptions
import image.ImageLoader
import statusbar.StatusBarHelper
import com.qianfanyun.base.util.TabNavigator
import config.AppConstants
import http.HttpClient
import retrofit2.Call

/**
 * @desc 观众观看直播结束后界面
 */
class LiveLookFinishActivity : BaseActivity(), View.OnClickListener {
    private var username: String? = null
    private var isFollow = 0
    private var avatar: String? = null
    private var looknum: String? = null
    /**
     * Stays -1 until init reads the extras. It feeds the follow request, the profile intent and
     * the replay list URL.
     */
    private var uid = -1
    // inflates the layout through the binding's static inflate method and makes it the content view
    private val binding: ActivityLivelookfinishBinding by lazy {
        val viewBinding = ActivityLivelookfinishBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityLivelookfinishBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    private fun followUser() {
        if (UserManager.getInstance().isLogin()) {
            // Sends the uid as text with a second argument of 1. Only onSuc reacts, while onAfter,
            // onOtherRet and onFail do nothing, so the follow button stays visible in those cases.
            HttpClient.getInstance().create(UserApi::class.java)
                .followUser("$uid", 1)
                ?.enqueue(object : HttpCallback<BaseEntity<String?>?>() {
                    override fun onSuc(baseEntity: BaseEntity<String?>?) {
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show()
                        binding.btnFollowLivelookfinish.visibility = View.GONE
                        // Asks TabNavigator to refresh the tab at index 2.
                        TabNavigator.refreshTab(mContext, 2)
                    }

                    override fun onAfter() {}
                    override fun onOtherRet(baseEntity: BaseEntity<String?>?, ret: Int) {}
                    override fun onFail(call: Call<BaseEntity<String?>?>?, t: Throwable?, httpCode: Int) {}
                })
        } else {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        // The first access to binding inflates the layout and sets the content view, which
        // ButterKnife.bind and findViewById below both depend on.
        val topSpaceViewBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        ButterKnife.bind(this)
        try {
            username = intent.extras?.getString("username")
            avatar = intent.extras?.getString("avatar")
            looknum = intent.extras?.getString("looknum")
            // Bundle.getInt returns 0 for a missing key, so the ?: defaults apply only when the
            // intent has no extras at all. A missing uid key with other extras present gives 0,
            // not -1.
            isFollow = intent.extras?.getInt("isfollow")?:0
            uid = intent.extras?.getInt("uid")?:-1

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = StatusBarHelper.getStatusBarHeight(this)
            topSpaceViewBinding.topSpace.layoutParams = layoutParams
            ImageLoader.loadImage(
                findViewById<ImageView>(R.id.iv_avatar_livelookfinish), Uri.parse(
                    avatar ?: ""
                ).toString(), DisplayOptions.Builder().placeholder(R.mipmap.icon_default_avatar_female).circleCrop(true).build()
            )
            binding.tvNameLivelookfinish.text = username ?: ""
            // Without a looknum extra, the text shows one viewer.
            binding.tvNumLivelookfinish.text = (looknum ?: "1") + "人看过"
            if (isFollow == 0) {
                //未关注， 点击关注可关注
                binding.btnFollowLivelookfinish.visibility = View.VISIBLE
            } else {
                //已关注， 不显示点击关注按钮
                binding.btnFollowLivelookfinish.visibility = View.GONE
            }
            binding.btnGoReservetlist.text = username +"的回放列表"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * ButterKnife routes clicks on these five views to onClick, so a new clickable view needs both
     * an id here and a branch below.
     */
    @OnClick(
        R.id.btn_follow_livelookfinish,
        R.id.btn_back_livelookfinish,
        R.id.iv_back_livelookfinish,
        R.id.btn_user_livelookfinish,
        R.id.btn_go_reservetlist
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            // The trailing comma leaves this branch with the single back icon id.
            R.id.iv_back_livelookfinish,-> {
                finish()
            }
            R.id.btn_user_livelookfinish ->{
                val intent = Intent(mContext, PersonHomeActivity::class.java)
                // The uid is passed as a String extra, not an Int.
                intent.putExtra("uid", "$uid")
                startActivity(intent)
            }
            R.id.btn_follow_livelookfinish ->{ //点击关注
                followUser()
            }

            R.id.btn_go_reservetlist ->{
                // Opens the host's replay list page with the user id and the URL-encoded username
                // as query parameters, then closes this screen.
                UrlJumper.openUrl(mContext, "${AppConstants.BASE_URL}store-view/live/list?user_id=$uid&userName=${Uri.encode(username)}", false)
                finish()
            }
            R.id.btn_back_livelookfinish ->{
                // When the intent says it came from the live list, finishing returns there.
                // Otherwise the list page is opened first, so the user still lands on it.
                if (intent != null && intent.hasExtra("isFromLiveList") && intent.getBooleanExtra(
                        "isFromLiveList",
                        false
                    )
                ) {
                    finish()
                } else {
                    UrlJumper.openUrl(mContext, "${AppConstants.BASE_URL}store-view/live/list", false)
                    finish()
                }
            }
        }
    }

    override fun setAppTheme() {
        // Switches the status bar icons away from the dark style, as on the broadcaster's finish
        // screen.
        setStatusBarIconDark(false)
    }
}
