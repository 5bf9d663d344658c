/*
 * Runs a picture editor. The image named by the "path" extra is decoded within a 1024 by 1024
 * bound into the editing view. Clicks switch that view between doodle, clip and mosaic modes, or
 * undo, rotate or restore it. onModeClick and updateModeButtons keep the tabs and option panels in
 * step with the view's mode. Finishing writes the edited bitmap as a JPEG, leaves the page, and
 * passes the saved path to the callback held by EditPicCallbacks, which onDestroy clears.
 */
package com.pelmevex.app101945.activity.photo.editpic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import bitmaputil.BitmapLoader
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.photo.editpic.core.DoodleListeners
import com.pelmevex.app101945.activity.photo.editpic.core.IMGMode
import com.pelmevex.app101945.activity.photo.editpic.core.MskStyleMode
import com.pelmevex.app101945.databinding.ActivityEditPicBinding
import com.qianfanyun.base.util.ImageSaveUtil
import com.wangjing.utilslibrary.LogUtil
import config.AppConstants
import editcallback.EditPicCallbacks
import imagefile.ImageEncoder
import java.io.File

class EditPicActivity : com.qianfanyun.base.base.BaseActivity(),
    View.OnClickListener {
    /**
     * Read from the "path" extra in init; it is null if the opener left the extra out, and it is
     * passed straight to the bitmap decoder.
     */
    var originPath: String? = null

    /**
     * Inflates the layout by reflection on first access and sets it as the content view, so the
     * first use of binding in init is what puts the screen up.
     */
    val binding by lazy {
        val localBuilder = ActivityEditPicBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityEditPicBinding
        initExtraViews()
        setContentView(localBuilder.root)
        localBuilder
    }

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.doodleTab.setOnClickListener(this)
        binding.clipTab.setOnClickListener(this)
        binding.mosaicTab.setOnClickListener(this)
        binding.undoButton.setOnClickListener(this)
        // The first mosaic style button starts selected; the view's own style is not set here.
        binding.mskStyleOne.isSelected = true
        // The view reports whether mosaic strokes and overall edits can be undone, and each report
        // swaps the matching button between its enabled and plain icons.
        binding.imgView.setDoodleMaskListener(object : DoodleListeners.MaskListener {
            override fun onMskBackChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.mskBackButton.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.mskBackButton.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onPicCancelChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.undoButton.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.undoButton.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }
        })
        binding.imgView.setImageBitmap(
            BitmapLoader.decodeSampledBitmap(originPath, MAX_WIDTH, MAX_HEIGHT)
        )
        // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white, so the pen starts white until
        // a color is picked.
        binding.imgView.setPenColor(-0x1)
        // Each change reads the group's checkColor rather than the checked id, and logs it.
        binding.colorGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.imgView.setPenColor(binding.colorGroup.checkColor)

            LogUtil.d(binding.colorGroup.checkColor.toString() + "颜色")

        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)
        } //涂鸦操作
        // Setting NONE first means the CLIP call never meets the same-mode toggle in onModeClick,
        // so this button always enters clip mode.
        if (id == R.id.tv_club) {
            onModeClick(IMGMode.NONE)
            onModeClick(IMGMode.CLIP)
        }
        //裁剪操作
        if (id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)
        } //蒙层涂抹
        if (id == R.id.btn_undo) {
            // Undo follows the current mode: doodle and mosaic have separate undo calls, and in
            // any other mode the button does nothing.
            val mode: IMGMode? = binding.imgView.mode
            if (mode == IMGMode.DOODLE) {
                binding.imgView.undoDoodle()
            } else if (mode == IMGMode.MOSAIC) {
                binding.imgView.undoMosaic()
            }
        } //撤销操作
        // Cancel and finish both hide the clip options, show the bottom bar and return the view to
        // NONE; only the call made on the view differs.
        if (id == R.id.iv_club_cancel) {
            binding.imgView.cancelClip()
            binding.clipOptions.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.iv_club_finish) {
            binding.imgView.doClip()
            binding.clipOptions.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.tv_original) {
            binding.imgView.restoreOriginal()
        } //还原操作
        if (id == R.id.iv_rotate) {
            binding.imgView.rotate()
        } //旋转
        if (id == R.id.tv_msk_back) {
            binding.imgView.undoMosaic()
        } //蒙层退格
        if (id == R.id.tv_msk_style_one) {
            binding.mskStyleOne.isSelected = true
            binding.mskStyleTwo.isSelected = false
            binding.imgView.setModeStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
        } //上层粒子
        if (id == R.id.tv_msk_style_two) {
            binding.mskStyleOne.isSelected = false
            binding.mskStyleTwo.isSelected = true
            binding.imgView.setModeStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)
        } //高斯模糊
        if (id == R.id.iv_finish_activty) {
            onBackPressed()
        }
        if (id == R.id.tv_last_finish) {
            // The file is named from the current time in milliseconds plus .jpg under
            // IMAGE_SAVE_PATH and is encoded at quality 100; the encoder's result goes to
            // ImageSaveUtil.
            val bitmap = binding.imgView.exportBitmap()
            ImageSaveUtil.save(
                ImageEncoder.saveBitmap(
                    bitmap,
                    File(AppConstants.IMAGE_SAVE_PATH + System.currentTimeMillis() + ".jpg"), 100, true
                ),
                object : ImageSaveUtil.SaveCallback {
                    override fun onSuccess(path: String) {
                        // The page is left before the path is handed on, to the opener's callback if
                        // it set one.
                        onBackPressed()
                        EditPicCallbacks.manager.getCallback()?.getData(path)

                    }

                    override fun onError(errorMessage: String) {
                        Toast.makeText(
                            mContext,
                            "保存编辑图片失败", Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback sits on a shared manager, so it is cleared when this page goes away, and a
        // later opener must set its own.
        EditPicCallbacks.manager.setCallback(null);
    }

    /**
     * Choosing the mode already active toggles back to NONE; for example, DOODLE while in DOODLE
     * turns doodling off. Only CLIP also swaps the bottom bar for the clip options, and the clip
     * cancel and finish buttons undo that swap.
     */
    fun onModeClick(mode: IMGMode) {
        var mode = mode
        if (binding.imgView.mode == mode) mode = IMGMode.NONE
        binding.imgView.mode = mode
        updateModeButtons()
        if (mode == IMGMode.CLIP) {
            binding.clipOptions.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.GONE
        }
    }

    /**
     * 设置各个按钮的显示与选中
     */
    fun updateModeButtons() {
        // Both tabs and both option panels are reset first, and then only the set matching the
        // view's mode is shown; NONE and CLIP leave them all hidden.
        binding.mosaicTab.isSelected = false
        binding.doodleTab.isSelected = false
        binding.doodleOptions.visibility = View.GONE
        binding.mosaicOptions.visibility = View.GONE
        when (binding.imgView.mode) {
            IMGMode.NONE -> {}
            IMGMode.DOODLE -> {
                //设置涂鸦模式属性 UI
                binding.doodleTab.isSelected = true
                binding.doodleOptions.visibility = View.VISIBLE
            }
            IMGMode.MOSAIC -> {
                //设置蒙层模式属性 UI
                binding.mosaicTab.isSelected = true
                binding.mosaicOptions.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    companion object {
        // 缩放最大长度
        const val MAX_WIDTH = 1024
        /**
         * Both bounds are 1024 and are passed to decodeSampledBitmap in init.
         */
        const val MAX_HEIGHT = 1024
    }

    override fun setAppTheme() {
        // The status bar icons are not set to the dark variant on this page.
        setStatusBarIconDark(false)
    }
}
