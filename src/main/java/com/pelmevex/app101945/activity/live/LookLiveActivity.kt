/*
 * Runs a viewer's live page from repeated room requests. getBulletData sends playTime to the
 * server, and handleRoom uses the first answer to fix liveType and show the streamer. On every
 * answer it updates the viewer count, shows live gifts and hands the comments to loadBullets. In a
 * replay, a LiveBulletManager timer starts after loading, and tick, run by message 100 on
 * mHandler, shows the comments queued in bulletMap for that second and asks for more once the
 * clock reaches segmentTime. The loading flag keeps at most one request in flight.
 */
package com.pelmevex.app101945.activity.live

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.LiveApi
import api.UserApi
import callback.HttpCallback
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.adapter.LeaderboardAdapter
import com.pelmevex.app101945.databinding.ActivityLookliveBinding
import com.pelmevex.app101945.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app101945.entity.live.LiveBarrageEntity
import com.pelmevex.app101945.entity.live.LiveBulletEntity
import com.pelmevex.app101945.entity.live.LiveRoomEntity
import com.pelmevex.app101945.entity.live.userBean
import com.pelmevex.app101945.util.AgreementNavigator
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import statusbar.StatusBarHelper
import http.HttpClient
import image.DisplayOptions
import image.ImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import user.UserManager

/**
 * The viewer's live page, for room vid (a "live?vid=" link, or the extra "vid"). A live room
 * (liveType 1) is asked every 10 s for its new comments and gifts; a replay (liveType 2) shows its
 * comments as its clock reaches their play time, asking for the next ones as it goes. A room with
 * neither opens the live-ended page. Signed in, a viewer comments and follows the streamer.
 */
class LookLiveActivity : BaseActivity() {

    val binding: ActivityLookliveBinding by lazy { inflateLookLiveBinding() as ActivityLookliveBinding }
    var vid = ""
    var liveType = 0
    /**
     * Comments waiting to be shown, keyed by the clock second they appear at; tick removes each
     * key as it is reached, so the comments for a second show only once.
     */
    val bulletMap = LinkedHashMap<Long, MutableList<LiveBarrageEntity>>()
    /**
     * The clock second from which tick asks for the next comments.
     */
    var segmentTime = 0L
    var barrageAdapter: LiveBarrageAdapter? = null
    val giftUserAdapter: LeaderboardAdapter by lazy { LeaderboardAdapter(this, HashMap(), false) }
    val giftUsers = mutableListOf<userBean>()
    var bulletResource: LiveBulletManager.Timer? = null
    var mHandler: Handler? = null
    var isPaused = false
    private var room: LiveRoomEntity? = null
    /** The play time (ms) of the last comment loaded: the next ones are asked after it. */
    private var playTime = 0L
    /** The replay's clock, in seconds. */
    private var clock = 0L
    /**
     * Set while a room request runs and cleared in onAfter, so a call from tick or sendBullet
     * during a request is dropped.
     */
    private var loading = false
    /**
     * True when a replay answer held no comments, which stops tick from asking again.
     */
    private var replayDone = false
    private val scope = MainScope()

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    override fun init(savedInstanceState: Bundle?) {
        LayoutTopsapceStartliveProcessingBinding.bind(binding.root).topSpace.layoutParams.height = StatusBarHelper.getStatusBarHeight(this)
        // A vid query in the link wins over the extra; with neither, vid is empty.
        vid = intent.data?.getQueryParameter("vid") ?: intent.getStringExtra("vid") ?: ""
        // Only message 100 runs tick; every message is reported as handled.
        mHandler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 100) {
                tick()
            }
            true
        }
        barrageAdapter = LiveBarrageAdapter()
        binding.rvChatLooklive.layoutManager = LinearLayoutManager(this)
        binding.rvChatLooklive.adapter = barrageAdapter
        binding.rvGiftUserLooklive.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvGiftUserLooklive.adapter = giftUserAdapter
        binding.tvCloseLooklive.setOnClickListener { finish() }
        binding.btnSendLooklive.setOnClickListener { sendBullet() }
        binding.btnFollowLooklive.setOnClickListener { follow() }
        getBulletData()
    }

    fun setPlayTime(time: Long) {
        playTime = time
    }

    fun scrollToLeft() {
        binding.rvGiftUserLooklive.scrollToPosition(0)
    }

    /** Asks the room for what came after the last comment loaded. */
    fun getBulletData() {
        if (loading || isFinishing) {
            return
        }
        loading = true
        // playTime tells the server which comments are already loaded; in this class it changes
        // only through setPlayTime.
        HttpClient.getInstance().create(LiveApi::class.java).room(vid, playTime).enqueue(object : HttpCallback<BaseEntity<LiveRoomEntity>>() {
            override fun onSuc(response: BaseEntity<LiveRoomEntity>?) {
                response?.data?.let { handleRoom(it) }
            }

            override fun onAfter() {
                loading = false
            }
        })
    }

    private fun handleRoom(data: LiveRoomEntity) {
        if (isFinishing) {
            return
        }
        // A status of 0 opens the ended page, which replaces this one.
        if (data.status == 0) {
            openFinished(data)
            return
        }
        // liveType and the streamer header come from the first answer only; later answers keep the
        // first status even if their own status differs.
        if (room == null) {
            liveType = data.status
            showStreamer(data)
        }
        room = data
        // With look_num 120, a live room shows "120人看过", and a replay shows the same text after
        // the "回放 · " prefix.
        binding.tvLookLooklive.text = (if (liveType == 1) "" else "回放 · ") + "${data.look_num}人看过"
        if (liveType == 1) {
            data.gifts?.forEach { handleGift(it) }
        }
        val bullets = data.bullets ?: emptyList<LiveBulletEntity>()
        replayDone = liveType != 1 && bullets.isEmpty()
        scope.launch {
            // barrageAdapter is set in init before the first request, so the !! holds here.
            loadBullets(bullets, barrageAdapter!!.items)
            if (liveType != 1) {
                // The timer starts after each replay answer's comments have been loaded.
                bulletResource = LiveBulletManager.start(LookLiveActivityDelayCallback(this@LookLiveActivity))
            }
        }
    }

    private fun showStreamer(data: LiveRoomEntity) {
        ImageLoader.loadImage(
            binding.ivAvatarLooklive, data.user?.avatar,
            DisplayOptions.Builder().placeholder(R.mipmap.icon_default_avatar).circleCrop(true).build()
        )
        binding.tvNameLooklive.text = data.user?.username
        // The viewer is the streamer when the signed-in uid equals vid, and the follow button then
        // stays hidden.
        val self = UserManager.getInstance().isLogin && UserManager.getInstance().uid.toString() == vid
        binding.btnFollowLooklive.visibility = if (data.is_follow == 0 && !self) View.VISIBLE else View.GONE
        // A replay takes no comments.
        binding.llBottomLooklive.visibility = if (liveType == 1) View.VISIBLE else View.GONE
    }

    /** One second of the replay: its comments are shown; near the end of those loaded, the next ones are asked. */
    private fun tick() {
        // The clock advances first, so the first tick shows the comments stored under second 1.
        clock++
        bulletMap.remove(clock)?.let { LiveBarrageHelper.showBullets(this, it, barrageAdapter, binding.rvChatLooklive, mHandler) }
        if (clock >= segmentTime && !replayDone) {
            getBulletData()
        }
    }

    private fun sendBullet() {
        val content = binding.etBulletLooklive.text.toString().trim()
        // Sign-in is checked before the content, so a signed-out viewer goes to login even when
        // the box is empty.
        if (!UserManager.getInstance().isLogin) {
            AgreementNavigator.gotoLogin(this)
            return
        }
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show()
            return
        }
        HttpClient.getInstance().create(LiveApi::class.java).sendBullet(vid, content).enqueue(object : HttpCallback<BaseEntity<LiveBulletEntity>>() {
            override fun onSuc(response: BaseEntity<LiveBulletEntity>?) {
                binding.etBulletLooklive.setText("")
                // Asked at once instead of at the next round, so the comment shows now.
                mHandler?.removeCallbacksAndMessages(null)
                getBulletData()
            }
        })
    }

    private fun follow() {
        if (!UserManager.getInstance().isLogin) {
            AgreementNavigator.gotoLogin(this)
            return
        }
        HttpClient.getInstance().create(UserApi::class.java).followUser(vid, 1).enqueue(object : HttpCallback<BaseEntity<String>>() {
            override fun onSuc(response: BaseEntity<String>?) {
                binding.btnFollowLooklive.visibility = View.GONE
            }
        })
    }

    private fun openFinished(data: LiveRoomEntity) {
        val intent = Intent(this, LiveLookFinishActivity::class.java)
        intent.putExtra("username", data.user?.username)
        intent.putExtra("avatar", data.user?.avatar)
        intent.putExtra("looknum", data.look_num.toString())
        intent.putExtra("isfollow", data.is_follow)
        // A vid that is not a number sends uid 0.
        intent.putExtra("uid", vid.toIntOrNull() ?: 0)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        // Stops the replay timer, then all queued handler messages, then the page's coroutines.
        LiveBulletManager.release(bulletResource)
        mHandler?.removeCallbacksAndMessages(null)
        scope.cancel()
        super.onDestroy()
    }
}
