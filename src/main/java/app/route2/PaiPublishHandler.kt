/*
 * Starts a new post for the paipublish link after three gates: login, a publish check for kind 2
 * and a face-auth limit check. A text-only request opens the editor at once. Otherwise the photo
 * picker is shown, and when the user picks something the editor opens with those picks and any
 * content from the URL. Null is returned on every path, because each one starts its own screen or
 * none.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.Pai.PaiPublishActivity
import com.pelmevex.app101945.util.AgreementNavigator
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.util.CameraModeUtil
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.PublishCheckUtil
import com.wangjing.utilslibrary.AppStateUtils
import photopicker.PhotoPicker
import pickerconfig.PickerConfig
import user.UserManager
import java.io.Serializable

class PaiPublishHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "paipublish" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin(context)
            return null
        }
        if (!PublishCheckUtil.canPublish(context, 2)) {
            return null
        }
        if (FaceAuthLimitUtil.isLimited(2)) return null
        // With no top activity nothing opens, since both the picker and the editor are launched
        // only inside this block.
        if (AppStateUtils.getTopActivity() != null) {
            if (uri.isHierarchical) {
                // is_text_only is read only from hierarchical URIs; under getBooleanQueryParameter
                // a value of false or 0 counts as false and any other value as true.
                if (uri.getBooleanQueryParameter("is_text_only", false)) {
                    val intent = Intent(context, PaiPublishActivity::class.java)
                    intent.putExtra("long_click_publish_text", true)
                    intent.putExtra("content", AgreementNavigator.getContent(uri))
                    context.startActivity(intent)
                    return null
                }

            }
            val show = uri.getBooleanQueryParameter("show_take_photo", true)
            // Allows up to 9 items of any type with no cropping. The camera type is -1 when camera
            // mode is enabled for the PAI scene and 0 otherwise, and show_take_photo defaults to
            // true.
            PhotoPicker.getInstance()
                .setUseCameraType(if (CameraModeUtil.isEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0)
                .setMaxSelectNum(9)
                .setCropEnabled(false)
                .setSelectType(PickerConfig.Option.SelectType.ALL)
                .setStyle(PickerConfig.Option.Style.DEFAULT)
                .setScene(PickerConfig.Option.Scene.PAI)
                .setShowTakePhoto(show)
                .start {
                    // An empty result opens nothing.
                    if (it.isNotEmpty()) {
                        val intent = Intent(context, PaiPublishActivity::class.java)
                        intent.putExtra("content", AgreementNavigator.getContent(uri))
                        intent.putExtra("BEFORESELECTLIST", it as Serializable)
                        context.startActivity(intent)
                    }
                }
        }
        return null
    }
}
