package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.coupon.CouponDesActivity

class CouponDetailHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "coupondetail" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val user_coupon_id = uri.getQueryParameter("user_coupon_id")
        val intent = Intent(context, CouponDesActivity::class.java)
        // user_coupon_id from the URI is sent under the key coupon_id, parsed to an int. Without
        // it, or if it is not a number, the extra is null.
        intent.putExtra(
            "coupon_id",
            user_coupon_id?.toIntOrNull()
        )
        context.startActivity(intent)
        return null
    }
}
