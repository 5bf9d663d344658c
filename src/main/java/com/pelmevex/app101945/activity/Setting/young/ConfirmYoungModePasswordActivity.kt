/*
 * Second step of setting a young-mode password. The typed code must equal the "password" extra
 * sent by SetYoungModePasswordActivity. On a match it saves the password and the young-mode and
 * base-function flags in the default MMKV store, mirrors the last flag in YoungModeState, and
 * restarts in BaseFunctionActivity. A mismatch clears the entry for another try.
 */
package com.pelmevex.app101945.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app101945.activity.basefunction.BaseFunctionActivity
import com.pelmevex.app101945.databinding.ActivityConfirmYoungPasswordBinding
import com.pelmevex.app101945.util.YoungModeUtil
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import config.YoungModeState
import anim.ViewShakeHelper

class ConfirmYoungModePasswordActivity: BaseBindingActivity<ActivityConfirmYoungPasswordBinding, BaseViewModel>() {
	override fun init(savedInstanceState: Bundle?) {
		initView()
	}

	override fun setAppTheme() {

	}

	private fun initView() {
		binding.ibBack.setOnClickListener {
			finish()
		}

		binding.toolBar.setContentInsetsAbsolute(0, 0)

		binding.keyboard.onInputPasswordSuccess = { password ->
			val intentPassword = intent.getStringExtra("password")
			if (password == intentPassword) {
				MMKV.defaultMMKV().putString("young_mode_password", intentPassword)

				YoungModeUtil.onPasswordSaved()

				// finish() only schedules the close, so the writes and startActivity below still
				// run in this call.
				finish()

				MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)

				MMKV.defaultMMKV().encode("useBaseFunctionMode", true)

				YoungModeState.useBaseFunctionMode = true
				
				// NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back
				// cannot return to the settings screens.
				startActivity(Intent(mContext, BaseFunctionActivity::class.java).apply { this.addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
			} else {
				binding.keyboard.clear()
				binding.tvWrong.visibility = View.VISIBLE
				ViewShakeHelper.shake(binding.tvWrong)
			}
		}
	}
}
