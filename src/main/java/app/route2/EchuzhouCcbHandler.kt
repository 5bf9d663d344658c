/*
 * For the echuzhou_ccb link, a logged-in user has the CCB manager initialised with the application
 * context and then launched with their uid; anyone else goes to login.
 */
package app.route2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import ccb.CcbManager
import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager

class EchuzhouCcbHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "echuzhou_ccb" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            // init is called right before launch on every handling of this link, not once for the
            // app.
            CcbManager.getInstance().init(MyApplication.mContext as Application)
            CcbManager.getInstance().launch(context, UserManager.getInstance().getUid())
        } else {
            AgreementNavigator.toLoginFromApp()
        }
        return null
    }
}
