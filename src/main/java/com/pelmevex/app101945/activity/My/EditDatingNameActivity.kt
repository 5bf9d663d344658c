/*
 * Lets the user edit a dating nickname, starting from the "name" intent extra, with suggestions
 * from the "list" extra. Tapping a suggestion writes it into tvName. The TextWatcher on tvName
 * checks the length, keeps nameValid in step and enables or dims the save button through
 * canEnabled. Saving, from tvSave or from the back-press dialog, goes through updateName. That
 * method sends the name to the server and, on success, posts an ItemSelectEvent with the nickname
 * on the application bus, then finishes.
 */
package com.pelmevex.app101945.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.adapter.EditDatingNameAdapter
import com.pelmevex.app101945.databinding.ActivityEditDatingnameBinding
import com.pelmevex.app101945.entity.my.BasicInfoEntity
import com.pelmevex.app101945.wedgit.AutoLineFeedLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.FastClickUtils as ClickUtil

import com.pelmevex.app101945.wedgit.dialog.CommonDialog

import callback.HttpCallback

import http.HttpClient

import api.DatingNameApi as NameApi

import retrofit2.Call

import event.ItemSelectEvent

class EditDatingNameActivity : BaseActivity() {

    /**
     * 取名建议列表
     */
    private lateinit var mAdapter: EditDatingNameAdapter

    // 通过反射调用 inflate，并设置为页面内容
    private val binding: ActivityEditDatingnameBinding by lazy {
        val inflated = ActivityEditDatingnameBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityEditDatingnameBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.tvName.text = intent?.getStringExtra("name") ?: ""
        binding.rvName.layoutManager = AutoLineFeedLayoutManager()
        // The callback sets nameValid before changing the text, but setting the text re-runs the
        // TextWatcher, which overwrites nameValid by length; a suggestion longer than 12
        // characters still ends up invalid.
        mAdapter = EditDatingNameAdapter(this) { name -> // 设置昵称
            nameValid = true
            binding.tvName.text = name
        }
        binding.rvName.adapter = mAdapter

        binding.back.setOnClickListener {
            onBackClick(it)
        }

        // The watcher is attached after the initial text is set, so the starting name does not
        // mark the name valid or enable saving.
        binding.tvName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text restores the hint without a toast. Lengths below 2 or above 12 show a
                // toast on every edit; typing a first character gives length 1 and the low_limit
                // message.
                if (s.isNullOrEmpty()) {
                    nameValid = false
                    // 恢复到输入状态
                    binding.tvName.hint = resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                } else {
                    if (s.length < 2) {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.low_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    } else if (s.length > 12) {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.most_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    } else {
                        nameValid = true
                        canEnabled(true)
                    }
                }
            }

        })

        binding.tvSave.setOnClickListener {
            onSaveClick(it)
        }

        binding.copy.setOnClickListener { onCopyClick(it) }

        intent?.getStringArrayListExtra("list")?.let {
            mAdapter.setData(it)
        }

    }

    override fun onBackPressed() {
        // Leaving without a valid edit closes at once. Otherwise the dialog offers to save through
        // updateName, and cancel finishes without saving.
        if (nameValid) {
            // 显示提示的对话框
            val dialog = CommonDialog(this)
            dialog.showInfo(resources.getString(R.string.dialog_nearby_hint_hint), resources.getString(R.string.dating_nickname_save), resources.getString(R.string.save), resources.getString(R.string.cancel))
            dialog.confirmButton().setOnClickListener {
                onSaveDialogConfirm(dialog, it)
            }
            dialog.cancelButton().setOnClickListener {
                onSaveDialogCancel(dialog, it)
            }
        } else {
            finish()
        }
    }

    override fun setAppTheme() {

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSaveClick(view: View) {
        updateName()
    }

    private fun onCopyClick(view: View) {
        // Copies whatever tvName shows, valid or not, as plain text labelled "username".
        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("username", "${binding.tvName.text}")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(mContext, resources.getString(R.string.dating_nickname_copy), Toast.LENGTH_SHORT).show()
    }

    private fun onSaveDialogConfirm(dialog: CommonDialog, view: View) {
        dialog.dismiss()
        updateName()
    }

    private fun onSaveDialogCancel(dialog: CommonDialog, view: View) {
        dialog.dismiss()
        finish()
    }

    /**
     * The disabled colour is the same grey with partial alpha, so the button looks faded while it
     * cannot be clicked.
     */
    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }

    var nameValid: Boolean = false

    /**
     * 保存用户修改的昵称
     */
    fun updateName() {
        // Rapid repeated taps, from tvSave or from the dialog, are dropped before any request is
        // built.
        if (ClickUtil.isFastClick()) {
            return
        }

        // The text is captured once, so the success callback reports exactly the name that was
        // sent.
        val name: String = binding.tvName.text.toString()
        val requestNickName = HttpClient.getInstance().create(NameApi::class.java).updateNickname(name)
        requestNickName?.enqueue(object : HttpCallback<BaseEntity<Any?>>() {
            override fun onSuc(response: BaseEntity<Any?>?) {
                val editEvent = ItemSelectEvent()
                editEvent.setType(23)
                // basicInfo is created when absent so that nickname can be set. The event goes out
                // with type 23, and the screen finishes only after success.
                if (editEvent.basicInfo == null) {
                    editEvent.basicInfo = BasicInfoEntity()
                }
                editEvent.basicInfo.nickname = name
                MyApplication.getBus().post(editEvent)
                finish()
            }

            override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {

            }

            override fun onAfter() {
                mLoadingView.hide()
            }

            // Failure and other ret values do nothing here, so the screen stays open for another
            // try.
            override fun onFail(call: Call<BaseEntity<Any?>>?, t: Throwable?, httpCode: Int) {

            }

        })
    }
}
