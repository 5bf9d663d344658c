/*
 * Loads one coupon by the "url" intent extra, shows its user, name and redemption status, and lets
 * the user redeem it or switch to scanning. init reads the extra, styles the two buttons, shows
 * the loading view and starts loadCouponInfo. A successful load stores userCouponId, which
 * redeemCoupon later sends along with couponUrl. So a redeem tap before the info arrives sends 0
 * as the id.
 */
package com.pelmevex.app101945.activity.coupon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app101945.activity.photo.CaptureActivity
import com.pelmevex.app101945.databinding.ActivityConfirmCouponBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponBean
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ShapeUtils
import callback.HttpCallback
import api.CouponApi
import http.HttpClient
import retrofit2.Call

class ConfirmCouponActivity : BaseActivity() {

    /**
     * Set from user_coupon_id when loadCouponInfo succeeds and stays 0 if the response lacks it;
     * redeemCoupon sends whatever value it holds at tap time.
     */
    var userCouponId: Int = 0
    var couponUrl: String = ""

    /**
     * The first access inflates the layout, runs initExtraViews and sets it as the content view,
     * so the first binding use in init is what installs the screen.
     */
    val binding: ActivityConfirmCouponBinding by lazy {
        ActivityConfirmCouponBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing intent or extra becomes an empty string rather than null, and both requests
        // send it as is.
        couponUrl = intent?.getStringExtra("url").orEmpty()
        binding.back.setOnClickListener { finish() }
        ShapeUtils.setStrokeBackground(
            binding.btConfirmCoupon,
            Color.WHITE,
            DensityUtils.dp2px(mContext, 22f),
            Color.parseColor("#FD4F2D"),
            DensityUtils.dp2px(mContext, 0.5f)
        )
        ShapeUtils.setSolidBackground(
            binding.btScanCoupon,
            Color.parseColor("#FD4F2D"),
            DensityUtils.dp2px(mContext, 22f)
        )
        binding.btConfirmCoupon.setOnClickListener {
            redeemCoupon()
        }
        // Opens the scanner with type 0 and finishes this screen, so backing out of the scanner
        // does not return here.
        binding.btScanCoupon.setOnClickListener {
            val start = Intent(mContext, CaptureActivity::class.java)
            start.putExtra("type", 0)
            startActivity(start)
            finish()
        }
        // Stays up until loadCouponInfo's onAfter dismisses it.
        mLoadingView.showLoading(true)
        loadCouponInfo()
    }

    override fun setAppTheme() {
    }

    fun redeemCoupon() {
        // Only success gives feedback: a toast and closing the screen. Failures and other ret
        // codes leave the screen open with no message.
        val call = HttpClient.getInstance().create(CouponApi::class.java).confirmCoupon(couponUrl, userCouponId)
        call.enqueue(object : HttpCallback<BaseEntity<String>>() {
            override fun onSuc(response: BaseEntity<String>?) {
                Toast.makeText(mContext, "核销成功", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onFail(call: Call<BaseEntity<String>>, t: Throwable, httpCode: Int) {

            }

            override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {

            }

            override fun onAfter() {

            }

        })
    }

    fun loadCouponInfo() {
        val call = HttpClient.getInstance().create(CouponApi::class.java).getCouponInfo(couponUrl)
        call.enqueue(object : HttpCallback<BaseEntity<CouponBean>>() {
            override fun onSuc(response: BaseEntity<CouponBean>?) {
                val data = response?.data
                // Missing data or id falls back to 0.
                userCouponId = data?.user_coupon_id ?: 0
                binding.tvUserName.text = data?.user?.username
                binding.tvCouponName.text = data?.name
                // Status 2 means the coupon has already been redeemed
                if (data?.user_get_status == 2) {
                    binding.tvStatus.text = "已核销"
                } else {
                    // Any other status, including a null response, shows the not-redeemed label.
                    binding.tvStatus.text = "未核销"
                }
            }

            // Without coupon info there is nothing to show or redeem, so both failure paths close
            // the screen.
            override fun onFail(call: Call<BaseEntity<CouponBean>>?, t: Throwable?, httpCode: Int) {
                finish()
            }

            override fun onOtherRet(response: BaseEntity<CouponBean>?, ret: Int) {
                finish()
            }

            override fun onAfter() {
                mLoadingView.dismissLoadingView()
            }

        })
    }

}
