/*
 * Turns fetched live bullets into barrage entries, skipping ids the adapter already holds, and
 * groups them by whole playback second in bulletMap. When liveType is 1, the entries are also
 * collected into allBarrages and shown on the main thread, and getBulletData is scheduled to run
 * again ten seconds later. The last bullet's play time goes to setPlayTime, and segmentTime is
 * taken from the second-to-last key of bulletMap.
 */
package com.pelmevex.app101945.activity.live

import com.pelmevex.app101945.entity.live.LiveBarrageEntity
import com.pelmevex.app101945.entity.live.LiveBulletEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LookLiveActivity.loadBullets(
    allBullets: List<LiveBulletEntity>,
    allBarrages: MutableList<LiveBarrageEntity>
) {
    allBullets.forEachIndexed { index, bullet ->
        val ids = barrageAdapter?.getBulletIds()
        if (barrageAdapter != null && ids != null && ids.contains(bullet.id)) {
            // already shown
        } else {
            var levelText = ""
            try {
                val tags = bullet.user?.tags
                // Level text is kept only when the first tag group's text contains LV or lv;
                // otherwise it stays empty.
                if (tags != null && tags.groups?.size ?: 0 > 0) {
                    tags.groups?.get(0)?.text?.let { text ->
                        if (text.contains("LV") || text.contains("lv")) {
                            levelText = text
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val barrage = LiveBarrageEntity(
                bullet.id,
                vid,
                bullet.room_id,
                levelText,
                bullet.user?.username,
                bullet.content,
                "",
                "",
                0L,
                bullet.user?.uid
            )
            if (liveType == 1) {
                allBarrages.add(barrage)
            }
            // This is integer division: a play_time of 12500 lands in bucket 12, and a null
            // play_time lands in bucket 0.
            val second = (bullet.play_time ?: 0L) / 1000
            if (bulletMap.containsKey(second)) {
                val entry = bulletMap[second]
                entry?.add(barrage)
                bulletMap[second] = entry!!
            } else {
                bulletMap[second] = mutableListOf<LiveBarrageEntity>().also { it.add(barrage) }
            }
        }
        // This runs even when the last bullet was a duplicate, so the play time still advances.
        if (index == allBullets.size - 1) {
            setPlayTime(bullet.play_time ?: 0L)
        }
    }
    try {
        val keys = ArrayList(bulletMap.keys)
        // The key comes from bulletMap's key iteration order; with fewer than two keys,
        // segmentTime keeps its earlier value.
        if (keys.size > 1) {
            segmentTime = keys[keys.size - 2]
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        LiveBulletManager.release(bulletResource)
        if (liveType == 1) {
            LiveBarrageHelper.showBullets(
                this@loadBullets,
                allBarrages,
                barrageAdapter,
                binding.rvChatLooklive,
                mHandler,
                true
            )
            // 开启分段请求逻辑
            mHandler?.postDelayed({
                getBulletData()
            }, 10 * 1000)
        }
    }
}
