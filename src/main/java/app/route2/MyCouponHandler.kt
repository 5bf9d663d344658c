/*
 * Opens the coupon list for the mycoupon link, but only for a logged-in user; anyone else gets the
 * login screen and no coupon screen. The activity is started here, so null is returned in both
 * cases.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.coupon.CouponActivity
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager

class MyCouponHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "mycoupon" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin(context)
            return null
        }
        val intent = Intent(context, CouponActivity::class.java)
        context.startActivity(intent)
        return null
    }
}
