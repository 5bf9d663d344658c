/*
 * Acts as a debug menu screen that turns taps on its rows into screen launches. Four rows open the
 * detail screen with "type" set to 1, 2, 3 or 4, and the receiver uses that number to pick which
 * set of rows to build. The remaining rows open a settings screen, a file browser or a crash list,
 * and the close row finishes this activity.
 */
package com.pelmevex.app101945.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.Setting.help.X5SettingActivity
import com.pelmevex.app101945.databinding.ActivityDebuginfoBinding
import com.pelmevex.app101945.util.crash.CrashListActivity
import com.qianfanyun.base.base.BaseActivity
import com.yc.monitorfilelib.FileExplorerActivity

class DebugInfoActivity : BaseActivity() {
    /**
     * The content view is set on first access, which happens in init through the toolbar.
     */
    val binding by lazy {
        ActivityDebuginfoBinding.inflate(layoutInflater).apply {
            initExtraViews()

            setContentView(this.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // Zero insets let the custom toolbar content span the full width.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
    }

    override fun setAppTheme() {

    }


    /**
     * The extras sent here must match the cases that the detail screen handles. A number it does
     * not handle gives an empty page, and a missing extra falls back to 1.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            R.id.rl_base_debuginfo -> {
                startActivity(
                        Intent(
                                this,
                                DebugDetailInfoActivity::class.java
                        ).putExtra("type", 1)
                )
            }
            R.id.rl_device_debuginfo -> {
                startActivity(
                        Intent(
                                this,
                                DebugDetailInfoActivity::class.java
                        ).putExtra("type", 2)
                )
            }
            R.id.rl_push_debuginfo -> {
                startActivity(
                        Intent(
                                this,
                                DebugDetailInfoActivity::class.java
                        ).putExtra("type", 3)
                )
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(
                        Intent(
                                this,
                                DebugDetailInfoActivity::class.java
                        ).putExtra("type", 4)
                )
            }
            R.id.rl_x5_setting -> {
                startActivity(
                        Intent(
                                this,
                                X5SettingActivity::class.java
                        )
                )
            }
            R.id.rl_file_setting -> {
                startActivity(Intent(
                        this,
                        FileExplorerActivity::class.java
                ))
            }
            R.id.rl_error_log -> {
                startActivity(Intent(
                        this,
                        CrashListActivity::class.java
                ))
            }
        }
    }

}
