/*
 * Second step of resetting the young-mode password after guardian verification. The typed code
 * must equal the "password" extra from ResetYoungModePasswordActivity. A match overwrites the
 * stored password in the default MMKV store and closes the screen, leaving the young-mode flags as
 * they were. A mismatch clears the keyboard, then shows and shakes the error text.
 */
package com.pelmevex.app101945.activity.Setting.young

import android.os.Bundle
import android.view.View
import com.pelmevex.app101945.databinding.ActivityResetConfirmYoungPasswordBinding
import com.pelmevex.app101945.util.YoungModeUtil
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import anim.ViewShakeHelper

class ResetConfirmYoungModePasswordActivity: BaseBindingActivity<ActivityResetConfirmYoungPasswordBinding, BaseViewModel>() {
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
				
				finish()
			} else {
				binding.keyboard.clear()
				binding.tvWrong.visibility = View.VISIBLE
				ViewShakeHelper.shake(binding.tvWrong)
			}
		}
	}
}
