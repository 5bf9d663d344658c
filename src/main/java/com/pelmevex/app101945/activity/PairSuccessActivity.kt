/*
 * Shows the match between the signed-in user and another user whose details arrive as intent
 * extras, and lets the user start contact. init reads the extras into fields, loads both avatars
 * and the caption, then sets up the buttons. The chat button calls sendMsg when the account's
 * say-hi mode is 1 and otherwise opens ChatActivity with the stored fields. A user who is not
 * logged in is sent to LoginActivity instead.
 */
package com.pelmevex.app101945.activity

import account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import api.MeetApi
import callback.HttpCallback
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.Chat.ChatActivity
import com.pelmevex.app101945.databinding.ActivityPairsuccessBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import image.ImageLoader
import com.wangjing.utilslibrary.FastClickUtils
import http.HttpClient
import retrofit2.Call
import user.UserManager
import util.UrlUtils

/**
 * 配对成功页面
 */
class PairSuccessActivity : BaseActivity() {
    val binding by lazy {
        ActivityPairsuccessBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }
    private var userId = 0
    private var nickname: String? = null
    private var avatar: String? = null
    private var joinStatus = 0
    private var age: String? = null
    private var distance: String? = null
    private var height: String? = null

    override fun init(savedInstanceState: Bundle?) {
        getIntent().let {
            // Missing extras leave userId and joinStatus at 0 and the string fields null.
            userId = it.getIntExtra("uid", 0)
            nickname = it.getStringExtra("name")
            avatar = it.getStringExtra("avatar")
            joinStatus = it.getIntExtra("isJoin", 0)
            age = it.getStringExtra("age")
            distance = it.getStringExtra("distance")
            height = it.getStringExtra("height")
        }
        ImageLoader.loadImage(binding.ivMyPairsuccess, UrlUtils.relpaceJING(UserManager.getInstance().faceurl))
        ImageLoader.loadImage(binding.ivOtherPairsuccess, UrlUtils.relpaceJING(avatar))
        // The nickname is wrapped in <b> so that Html.fromHtml renders it bold between the two
        // localized phrases.
        binding.tvNickname.setText(Html.fromHtml(getResources().getString(R.string.you_and) + " <b><font>" + nickname + "</font></b> " +getResources().getString(R.string.double_like)))
        with(binding) {
            tvChat.setOnClickListener {
                // Taps that FastClickUtils.isFastClick reports as too quick are ignored, so one tap
                // cannot open the chat or send the greeting twice.
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                if (UserManager.getInstance().isLogin()) {
                    // Mode 1 greets the other user in place through sayHi without leaving this
                    // screen.
                    if (AccountManager.getInstance().getSayHiMode() == 1) {
                        sendMsg()
                    } else {
                        var intent = Intent(mContext, ChatActivity::class.java)
                        // The uid is passed as a String built from the Int read out of the intent.
                        intent.putExtra("uid", "$userId")
                        intent.putExtra("nickname", nickname)
                        intent.putExtra("headimagename", avatar)
                        intent.putExtra("isFromPaiFriend", true)
                        intent.putExtra("is_join", joinStatus)
                        intent.putExtra("age", age)
                        intent.putExtra("distance", distance)
                        intent.putExtra("height", height)
                        startActivity(intent)
                    }

                } else {
                    // When not signed in, the login screen opens on top and this screen stays
                    // underneath.
                    var intent = Intent(mContext, LoginActivity::class.java)
                    startActivity(intent)
                }


            }
            // Both the title and the close icon just finish the activity.
            tvTitle.setOnClickListener { finish() }
            ivClose.setOnClickListener { finish() }
        }
    }

    override fun setAppTheme() {
    }


    fun sendMsg() {
        // Only onSuc reacts, with a toast. onAfter, onFail and onOtherRet have empty bodies, so
        // nothing is shown unless the call succeeds.
        HttpClient.getInstance().create(MeetApi::class.java).sayHi(userId)?.enqueue(
            object : HttpCallback<BaseEntity<Any?>?>() {
                override fun onSuc(response: BaseEntity<Any?>?) {
                    Toast.makeText(mContext, getResources().getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
                }

                override fun onAfter() {

                }

                override fun onFail(call: Call<BaseEntity<Any?>?>?, t: Throwable?, httpCode: Int) {

                }

                override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {
                }
            }
        )
    }

}
