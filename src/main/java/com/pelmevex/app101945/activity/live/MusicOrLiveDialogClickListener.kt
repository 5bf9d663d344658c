/*
 * Acts on a confirm click from a two-button dialog. For music, it stops the player and asks
 * LiveHelper to close music; only if that succeeds does it clear the activity's music state and
 * hide the music views. For living, it finishes the activity.
 */
package com.pelmevex.app101945.activity.live

import android.view.View
import android.widget.Toast
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import liveutil.LiveHelper
import liveutil.MusicPlayer

/**
 * 双按钮对话框点击 listener（action 分 music/living）
 */
class MusicOrLiveDialogClickListener(private val dialog: Custom2btnDialog, private val action: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (action == "music") {
            MusicPlayer.stop()
            if (LiveHelper.closeMusic()) {
                activity.isMusicPlaying = false
                activity.isMusicClosed = true
                activity.binding.musicPanel.visibility = View.GONE
                activity.binding.musicIcon.visibility = View.GONE
                activity.selectedMusic = null
                activity.selectedMusicInfo = null
            } else {
                Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (action == "living") {
            activity.finish()
        }
    }
}
