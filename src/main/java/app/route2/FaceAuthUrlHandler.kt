/*
 * Handles the "user_face_authentication" host by asking the server for the user's
 * face-verification status and choosing a screen from the answer. The request is asynchronous:
 * resolveIntent starts it and returns null at once, and the callback later starts an activity or
 * shows a dialog itself. Signed-out users go to login, and no request is made.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.My.identification.IdentificationInfoActivity
import com.pelmevex.app101945.activity.My.identification.VerifiedResultActivity
import com.pelmevex.app101945.util.AgreementNavigator
import com.pelmevex.app101945.wedgit.dialog.CommonDialog
import com.pelmevex.app101945.R
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.FaceAuthResultEntity
import com.wangjing.utilslibrary.AppStateUtils
import user.UserManager
import callback.HttpCallback
import api.UserApi
import http.HttpClient
import retrofit2.Call

class FaceAuthUrlHandler : AbstractUrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin(context)
            return null
        }
        HttpClient.getInstance().create(UserApi::class.java).getFaceAuthResult(0).enqueue(object : HttpCallback<BaseEntity<FaceAuthResultEntity>>() {
            override fun onAfter() {}
            override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {
                // Status -1 opens the identity entry screen and status 1 shows an approval notice.
                // Every other value opens the result screen, and so does a null response or null
                // data, because the ?. chain makes both comparisons false.
                if (response?.data?.status == -1) {
                    context.startActivity(Intent(context, IdentificationInfoActivity::class.java))
                } else if (response?.data?.status == 1) {
                    // The dialog is built on the current top activity rather than on the passed
                    // context, and its only button just dismisses it.
                    val mDialog = CommonDialog.create(AppStateUtils.getTopActivity())
                    mDialog.setTitleText("提醒").setContentText("您的身份信息已在当地相关网站提交，并审核通过。文明上网，遵守网络道德规范。").setConfirmText("好的").setConfirmTextColor(context.resources.getColor(R.color.color_4B8DFF))
                        .setOnConfirmClickListener { mDialog.dismiss() }
                    mDialog.show()
                } else {
                    context.startActivity(Intent(context, VerifiedResultActivity::class.java))
                }
            }

            // Non-success return codes and request failures are left to the app-wide handler
            // (NetErrorDispatcher), which shows the server's text or the network error.
            override fun onOtherRet(response: BaseEntity<FaceAuthResultEntity>?, ret: Int) {}
            override fun onFail(call: Call<BaseEntity<FaceAuthResultEntity>>?, t: Throwable?, httpCode: Int) {}
        })
        // Null here only means there is no intent to start now; the screen is opened from the
        // callback above.
        return null
    }

    override fun accepts(context: Context, host: String): Boolean {
        return "user_face_authentication" == host
    }
}
