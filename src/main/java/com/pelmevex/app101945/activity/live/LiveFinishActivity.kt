/*
 * Shows the broadcaster a summary once their live stream ends. The avatar, duration, heat, viewer
 * and gift figures, and a line giving how many broadcasts they have made, are all read as strings
 * from intent extras. A top spacer is sized to the status bar height. All of init runs inside one
 * try, so any exception prints its stack trace and leaves the later views unfilled and the back
 * controls without listeners. Both back controls close the activity through onClick.
 */
package com.pelmevex.app101945.activity.live

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pelmevex.app101945.R
import com.pelmevex.app101945.databinding.ActivityLivefinishBinding
import com.pelmevex.app101945.databinding.LayoutTopsapceStartliveProcessingBinding
import com.qianfanyun.base.base.BaseActivity
import image.DisplayOptions
import image.ImageLoader
import statusbar.StatusBarHelper

/**
 * @desc 主播开播后， 下播时界面
 */
class LiveFinishActivity :BaseActivity(), View.OnClickListener {
    // inflates the layout through the binding's static inflate method and makes it the content view
    private val binding: ActivityLivefinishBinding by lazy {
        val viewBinding = ActivityLivefinishBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityLivefinishBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    override fun init(savedInstanceState: Bundle?) {

        // Binds the spacer layout onto the root that binding has already inflated. This first read
        // of binding is what sets the content view.
        val topSpaceViewBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer is exactly as tall as the status bar, so the content below it begins under
        // the bar.
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this)
        topSpaceViewBinding.topSpace.layoutParams = layoutParams

        try {
            var bundle = intent.extras

            // A missing avatar extra becomes an empty string, and the loader gets the
            // circular-crop and placeholder options.
            ImageLoader.loadImage(
                binding.ivAvatarLivefinish, Uri.parse(
                    bundle?.getString("avatar") ?: ""
                ).toString(), DisplayOptions.Builder().placeholder(R.mipmap.icon_default_avatar_female).circleCrop(true).build()
            )


            binding.tvDurationLivefinish.text = bundle?.getString("duration")
            binding.tvHotLivefinish.text = bundle?.getString("hot")
            binding.tvLookLivefinish.text = bundle?.getString("look")
            binding.tvGiftLivefinish.text = bundle?.getString("gift")

            val msg = "这是您的第${bundle?.getString("num")}次直播"

            val spannableStringBuilder = SpannableStringBuilder (msg)
            // The colour covers what lies between the five-character prefix and the
            // three-character suffix, which is the inserted number. For "12" the message is 10
            // characters long and the span runs from 5 to 7.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#F93952")),
                5,
                msg.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCountLivefinish.text = spannableStringBuilder

            binding.ivBackLivefinish.setOnClickListener(this)
            binding.btnBackLivefinish.setOnClickListener(this)
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    override fun onClick(v: View?) {

        // Both back views finish the activity, and any other id is ignored.
        when (v?.id){

            R.id.iv_back_livefinish, R.id.btn_back_livefinish ->{
                this.finish()
            }
        }
    }

    override fun setAppTheme() {
        // Switches the status bar icons away from the dark style for this screen.
        setStatusBarIconDark(false)
    }
}
