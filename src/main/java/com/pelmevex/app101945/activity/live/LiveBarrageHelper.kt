package com.pelmevex.app101945.activity.live

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app101945.activity.adapter.LeaderboardAdapter
import com.pelmevex.app101945.entity.live.LiveBarrageEntity
import com.pelmevex.app101945.entity.live.LiveGiftEntity
import com.pelmevex.app101945.entity.live.userBean
import com.pelmevex.app101945.entity.gift.GiftDisplayEntity
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDisplayManager

/** What a live room shows of its comments and gifts. */
object LiveBarrageHelper {

    /** Adds the lines to the room's list (replace: the list becomes them) and scrolls to the newest. */
    @JvmOverloads
    fun showBullets(
        activity: Activity,
        barrages: List<LiveBarrageEntity>,
        adapter: LiveBarrageAdapter?,
        list: RecyclerView,
        handler: Handler?,
        replace: Boolean = false
    ) {
        if (adapter == null || activity.isFinishing) {
            return
        }
        if (replace) adapter.setData(ArrayList(barrages)) else adapter.addData(barrages)
        handler?.post {
            if (adapter.itemCount > 0) {
                list.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /** The notice of a gift, over the page for a few seconds. */
    fun showGiftNotice(avatar: String?, hint: String?, username: String?, cover: String?, num: Int?, fragmentManager: FragmentManager) {
        val entity = GiftDisplayEntity()
        entity.avatar = avatar ?: ""
        entity.userName = username ?: ""
        entity.giftName = hint ?: ""
        entity.giftCover = cover ?: ""
        entity.giftCount = num ?: 1
        GiftDisplayManager.getInstance().showGift(entity, fragmentManager)
    }

    /** Puts the gift's sender first among the room's gifters. */
    fun showUserInfo(activity: Activity, user: LiveGiftEntity.SendUser, adapter: LeaderboardAdapter?, users: MutableList<userBean>) {
        users.removeAll { it.user_id == user.uid }
        users.add(0, userBean(user.uid, user.uid, user.avatar, user.username, null, null, null, null, null, null, null))
        adapter?.setData(users, users.size)
    }

    /** The room's line for a gift: "hint ×num", in gift colour. */
    fun createBarrage(
        id: String?, roomId: String?, username: String?, level: String?, hint: String?, num: String?, cover: String?, uid: Int?
    ): List<LiveBarrageEntity> =
        listOf(LiveBarrageEntity(id, roomId, roomId, level ?: "", username, "$hint ×$num", cover, LiveBarrageAdapter.GIFT_COLOR, 0L, uid?.toString()))
}
