/*
 * Collects a guardian's name and ID-card number to turn young mode on. On submit, IdCardUtils
 * checks the number. A valid number is stored with the name and the young-mode and base-function
 * flags in the default MMKV store, YoungModeState is updated, and the app restarts in
 * BaseFunctionActivity. The two watcher classes keep the submit button's clickability in step with
 * both fields.
 */
package com.pelmevex.app101945.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app101945.activity.basefunction.BaseFunctionActivity
import com.pelmevex.app101945.databinding.ActivityGuardianInfoBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.KeyboardUtils
import com.wangjing.utilslibrary.IdCardUtils
import config.YoungModeState

class GuardianInfoActivity: BaseBindingActivity<ActivityGuardianInfoBinding, BaseViewModel>() {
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

		binding.tvSubmit.setOnClickListener {
			val guardianName = binding.etName.text.toString()
			val guardianIdcard = binding.etIdCard.text.toString()
			
			// Only the ID number is validated; the name is stored exactly as typed.
			if (IdCardUtils.isIdCard(guardianIdcard)) {
				MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
				MMKV.defaultMMKV().putString("guardian_name", guardianName)
				MMKV.defaultMMKV().putString("guardian_idcard", guardianIdcard)

				MMKV.defaultMMKV().encode("useBaseFunctionMode", true)

				YoungModeState.useBaseFunctionMode = true
				
				// This activity is never finished explicitly; CLEAR_TASK removes it along with the
				// rest of the task.
				startActivity(Intent(mContext, BaseFunctionActivity::class.java).apply { this.addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
				showToast("已开启")
			} else {// <li>身份证格式不正确</li>
				binding.tvIdcardWarning.visibility = View.VISIBLE
				binding.tvIdcardWarning.text = "身份证格式不正确"
			}
		}

		binding.etName.addTextChangedListener(GuardianInfoNameWatcher(binding))

		binding.etIdCard.addTextChangedListener(GuardianInfoIdCardWatcher(binding))

		// Posting through the name field runs the keyboard request on the UI thread 200 ms later,
		// after init has returned, instead of during setup.
		binding.etName.postDelayed({
			showKeyboard(binding)
		}, 200)
	}

	fun showKeyboard(vb: ActivityGuardianInfoBinding) {
		KeyboardUtils.showSoftInput(vb.etName)
	}
}
