/*
 * Gate before a password reset. The guardian name and ID number typed here must both equal the
 * values GuardianInfoActivity stored in the default MMKV store. A match opens
 * ResetYoungModePasswordActivity and closes this screen; otherwise the warning view is shown. Its
 * two watchers toggle the submit button's clickability.
 */
package com.pelmevex.app101945.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app101945.databinding.ActivityVerifyGuardianInfoBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.KeyboardUtils

class VerifyGuardianInfoActivity: BaseBindingActivity<ActivityVerifyGuardianInfoBinding, BaseViewModel>() {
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

			val mKvName = MMKV.defaultMMKV().getString("guardian_name", null)
			val mKvCard = MMKV.defaultMMKV().getString("guardian_idcard", null)

			// If either stored value is null, nothing matches and the reset stays blocked.
			// Comparison is exact, so "Li " with a trailing space fails against "Li".
			if (mKvName != null && mKvCard != null && guardianName == mKvName && guardianIdcard == mKvCard) {
				startActivity(Intent(mContext, ResetYoungModePasswordActivity::class.java))
				finish()
			} else {
				binding.tvIdcardWarning.visibility = View.VISIBLE
			}
		}

		binding.etName.addTextChangedListener(VerifyGuardianInfoNameWatcher(binding))

		binding.etIdCard.addTextChangedListener(VerifyGuardianInfoIdCardWatcher(binding))

		binding.etName.postDelayed({
			showKeyboard(binding)
		}, 200)
	}

	private fun showKeyboard(vb: ActivityVerifyGuardianInfoBinding) {
		KeyboardUtils.showSoftInput(vb.etName)
	}
}
