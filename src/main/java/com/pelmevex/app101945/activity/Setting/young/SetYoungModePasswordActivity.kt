/*
 * First step of setting a young-mode password. The completed keyboard entry goes unchecked, as the
 * "password" extra, to ConfirmYoungModePasswordActivity, which asks for it again.
 */
package com.pelmevex.app101945.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app101945.databinding.ActivitySetYoungPasswordBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel

class SetYoungModePasswordActivity: BaseBindingActivity<ActivitySetYoungPasswordBinding, BaseViewModel>() {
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
			finish()
			startActivity(Intent(mContext, ConfirmYoungModePasswordActivity::class.java).apply { this.putExtra("password", password) })
		}
	}
}
