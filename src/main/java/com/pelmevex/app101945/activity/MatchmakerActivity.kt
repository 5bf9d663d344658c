/*
 * Shows the account's stored chat ID and QR code image, then lets a long press on the image open a
 * chooser dialog for the same image URL. The URL is read once in init, and the image load and the
 * long-press handler both use that value.
 */
package com.pelmevex.app101945.activity

import android.os.Bundle
import com.pelmevex.app101945.R
import com.pelmevex.app101945.databinding.ActivityMatchmakerBinding
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog
import com.qianfanyun.base.base.BaseActivity
import image.DisplayOptions
import image.ImageLoader
import account.AccountManager

class MatchmakerActivity : BaseActivity() {
    val binding by lazy {
        ActivityMatchmakerBinding.inflate(layoutInflater).apply {
            initExtraViews()

            setContentView(this.root)
        }
    }
    var dialog: ChooserDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        // The label comes from a string resource followed by a full-width colon and the account
        // value.
        binding.tvWxAccount.text =
                resources.getString(R.string.wx_account) + "：" + AccountManager.getInstance().getWxAccount()
        val url = AccountManager.getInstance().getWxQrCodeUrl()
        ImageLoader.loadImage(
                binding.ivCodeMatchmaker,
                url,
                DisplayOptions.builder().placeholder(R.color.color_e3e3e3).errorImage(R.color.color_e3e3e3).build()
        )
        dialog = ChooserDialog(mContext)
        binding.rlFinish.setOnClickListener {
            finish()
        }
        binding.ivCodeMatchmaker.setOnLongClickListener {
            // The URL captured in init is passed here, so a change on the account later is not
            // picked up. Returning true consumes the long press.
            dialog?.showWithUrl(url)
            true
        }
    }

    override fun setAppTheme() {
    }
}
