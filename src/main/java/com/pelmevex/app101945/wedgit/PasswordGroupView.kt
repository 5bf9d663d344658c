/*
 * Builds a row of four numeric boxes that act as one PIN entry. A box's watcher does not keep text
 * where it lands. It appends the first character to `digits` at `filledCount`, then rewrites every
 * box from `digits`, so digits always fill from the left. The Delete key removes the last filled
 * digit. When four digits are present, the joined string goes to `onInputPasswordSuccess`.
 * Watchers are detached around every programmatic `setText`, so those writes are not counted as
 * input.
 */
package com.pelmevex.app101945.wedgit

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.pelmevex.app101945.R
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.KeyboardUtils

/**
 * 密码群
 */
class PasswordGroupView(context: Context, attributeSet: AttributeSet) :
        LinearLayout(context, attributeSet) {


    // 数字个数
    private val passwordLength = 4

    // 最终密码
    private var digits = Array(passwordLength) { "" }

    // 已输入密码
    private var filledCount = 0

    /**
     * Parallel to `watchers`: box i is paired with `watchers[i]`, and that index is how each
     * detach and reattach finds the right listener.
     */
    private val editTexts = mutableListOf<EditText>()

    // 密码验证输入成功回调
    var onInputPasswordSuccess: (String) -> Unit = {}

    private val watchers = mutableListOf<TextWatcher>()

    init {
        orientation = HORIZONTAL
        for (i in 0 until passwordLength) {
            val et = EditText(context)
            et.setBackgroundResource(R.drawable.bg_corner_4_ededed)
            // Each box is a 43dp square, with an 8dp gap after every box except the last.
            val px = DensityUtils.dp2px(context, 43f)
            val params = LinearLayout.LayoutParams(px, px)
            if (i < passwordLength - 1) {
                params.rightMargin = DensityUtils.dp2px(context, 8f)
            }
            et.layoutParams = params
            et.isCursorVisible = false
            et.setTextIsSelectable(false)
            et.isLongClickable = false
            et.textSize = 17f
            et.gravity = Gravity.CENTER
            et.inputType = InputType.TYPE_CLASS_NUMBER
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Once four digits are stored, further typing is not recorded, and the rewrite
                    // below wipes it from the box.
                    if (filledCount < passwordLength) {
                        // Only the first character of the box's current text is recorded, into the
                        // next free slot regardless of which box was typed in.
                        digits[filledCount++] = s!!.toString().substring(0, 1)
                    }
                    // Detaching first keeps these `setText` calls from re-entering `onTextChanged`
                    // and counting as new digits.
                    editTexts.forEachIndexed { i, editText ->
                        editText.removeTextChangedListener(watchers[i])
                        editText.setText(digits[i])
                        editText.addTextChangedListener(watchers[i])
                    }
                    if (filledCount >= passwordLength) {
                        dispatchPassword()
                    }
                }

            }
            watchers.add(watcher)
            et.addTextChangedListener(watcher)
            editTexts.add(et)
            addView(et)
        }

        postDelayed({
            // Shows the keyboard for the first box 200 ms after construction.
            KeyboardUtils.showSoftInput(editTexts[0])
        }, 200)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Delete is consumed even when nothing is filled, so the focused box never does its own
        // deletion. With three digits filled, box 2 is emptied and `filledCount` drops to 2.
        if (event?.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if (filledCount >= 1) {
                editTexts[filledCount-1].removeTextChangedListener(watchers[filledCount-1])
                editTexts[filledCount-1].setText("")
                digits[filledCount - 1] = ""
                editTexts[filledCount-1].addTextChangedListener(watchers[filledCount-1])
                filledCount--
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun clear() {
        filledCount = 0
        // Resetting `filledCount` sends the next typed digit to the first slot again.
        digits = Array(passwordLength) { "" }
        editTexts.forEachIndexed { i, editText ->
            editText.removeTextChangedListener(watchers[i])
            editText.setText("")
            editText.addTextChangedListener(watchers[i])
        }
    }

    fun dispatchPassword() {
        // Joins the digits in box order, so ["1","2","3","4"] is reported as "1234".
        var r = ""
        digits.forEach {
            r += it
        }
        onInputPasswordSuccess.invoke(r)
    }
}
