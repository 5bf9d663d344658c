/*
 * Re-evaluates the guardian-info submit button after every edit of the ID field.
 */
package com.pelmevex.app101945.activity.Setting.young

import android.text.Editable
import android.text.TextWatcher
import com.pelmevex.app101945.databinding.ActivityGuardianInfoBinding

class GuardianInfoIdCardWatcher(private val vb: ActivityGuardianInfoBinding) : TextWatcher {
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

	}

	override fun afterTextChanged(s: Editable?) {
		// Both fields are read from the binding, so the result is the same whichever field
		// changed: clickable only while each holds at least one character.
		vb.tvSubmit.isClickable = vb.etName.text.isNotEmpty() && vb.etIdCard.text.isNotEmpty()
	}
}
