/*
 * Handles an incoming gift once per id, checked against the adapter's gift ids. It shows a gift
 * notice unless the sender is the current user, adds the sender to the gift-user list and scrolls
 * it, then posts a barrage line to the chat list.
 */
package com.pelmevex.app101945.activity.live

import com.pelmevex.app101945.entity.live.LiveGiftEntity
import user.UserManager

fun LookLiveActivity.handleGift(giftEntity: LiveGiftEntity) {
    if (!LiveGiftHelper.isDuplicate(giftEntity.id, barrageAdapter?.getGiftIds())) {
        val sendUser = giftEntity.send_user
        // A sender with a null uid still gets the notice, because it cannot be matched against the
        // current user.
        if (sendUser == null || sendUser.uid == null || UserManager.getInstance().getUid() != sendUser.uid) {
            LiveBarrageHelper.showGiftNotice(
                giftEntity.send_user?.avatar,
                giftEntity.send_hint,
                giftEntity.send_user?.username,
                giftEntity.cover,
                giftEntity.num?.toInt(),
                supportFragmentManager
            )
        }
        giftEntity.send_user?.let { userEntity ->
            LiveBarrageHelper.showUserInfo(this, userEntity, giftUserAdapter, giftUsers)
            scrollToLeft()
        }
        // Unlike loadBullets, this uses the first tag group's text as the level without checking
        // for LV.
        val level = giftEntity.send_user?.tags?.groups?.get(0)?.text
        val barrageList = LiveBarrageHelper.createBarrage(
            giftEntity.id,
            giftEntity.room_id,
            giftEntity.send_user?.username,
            level,
            giftEntity.send_hint,
            giftEntity.num,
            giftEntity.cover,
            giftEntity.send_user?.uid
        )
        LiveBarrageHelper.showBullets(this, barrageList, barrageAdapter, binding.rvChatLooklive, mHandler)
    }
}
