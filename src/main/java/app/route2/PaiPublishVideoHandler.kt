/*
 * Handles the paipublishvideo link, which either publishes media already given in the URL or lets
 * the user pick new media. After the login, publish-check and face-auth gates, a non-empty images
 * JSON array or a video value goes straight to the editor. Otherwise the photo picker runs and
 * routeToPublish sends the picks to the editor or to a forum publish screen. The type query
 * parameter steers every step and is re-read from the same URI each time. For preset media only
 * type 0 opens anything, while in the picker path any other number chooses the forum path.
 */
package app.route2

import account.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.alibaba.fastjson.JSON
import com.pelmevex.app101945.activity.Forum.ForumPublishActivity
import com.pelmevex.app101945.activity.Pai.PaiPublishActivity
import com.pelmevex.app101945.entity.PaiNetFileEntity
import com.pelmevex.app101945.newforum.activity.NewForumPublishActivity
import com.pelmevex.app101945.util.AgreementNavigator
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.CameraModeUtil
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.PublishCheckUtil
import com.wangjing.utilslibrary.StringUtils
import photopicker.PhotoPicker
import pickerconfig.PickerConfig
import user.UserManager
import java.io.Serializable

class PaiPublishVideoHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "paipublishvideo" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin(context)
            return null
        }

        if (!PublishCheckUtil.canPublish(context, 1)) {
            return null
        }

        if (FaceAuthLimitUtil.isLimited(2)) {
            return null
        }

        // photo_first defaults to true and album to false; album=true turns off taking photos in
        // the picker through setCanTakePhoto(!album).
        val thumb = uri.getBooleanQueryParameter("photo_first", true)

        val album = uri.getBooleanQueryParameter("album", false)

        // images is a JSON array of strings. For example, images=["a.jpg","b.jpg"] gives a list of
        // two entries, and a missing parameter gives null, which the check below treats like an
        // empty list.
        val imgs = JSON.parseArray(uri.getQueryParameter("images"), String::class.java)

        val video = uri.getQueryParameter("video")

        if (imgs != null && imgs.size > 0) {
            // Images take precedence over video, so when both are present only the images are
            // used. Any type other than exactly 0, including a missing one, returns without
            // opening anything. For example, images=["a.jpg"]&type=0 opens the editor with a file
            // entity of type 0.
            val type = uri.getQueryParameter("type")?.let { Integer.valueOf(it) }
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val paiNetFileEntity = PaiNetFileEntity()
                paiNetFileEntity.files = imgs
                paiNetFileEntity.type = 0
                intent.putExtra("content", AgreementNavigator.getContent(uri))
                intent.putExtra("NETFILEDATA", paiNetFileEntity)
                context.startActivity(intent)
            }
            return null
        }

        if (!StringUtils.isEmpty(video)) {
            val type = uri.getQueryParameter("type")?.let { Integer.valueOf(it) }
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val paiNetFileEntity = PaiNetFileEntity()
                paiNetFileEntity.video = video
                // A preset video is carried with entity type 2, where preset images use 0.
                paiNetFileEntity.type = 2
                intent.putExtra("content", AgreementNavigator.getContent(uri))
                intent.putExtra("NETFILEDATA", paiNetFileEntity)
                context.startActivity(intent)
            }
            return null
        }

        // The defaults are up to 9 picks and the PAI camera mode. A non-zero type switches to the
        // forum's maximum image count and the FORUM camera mode.
        var maxSelectNum = 9
        val type: Int
        val setUseCameraType: Int
        if (uri.getQueryParameter("type") != null) {
            type = Integer.valueOf(uri.getQueryParameter("type"))
            setUseCameraType = if (type != null && type == 0) {
                if (CameraModeUtil.isEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
            } else {
                maxSelectNum = AccountManager.getInstance().getForumMaxImageCount()
                if (CameraModeUtil.isEnabled(CameraConfig.CAMERA_USE_MODE.FORUM)) -1 else 0
            }
        }else {
            setUseCameraType = if (CameraModeUtil.isEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
        }

        PhotoPicker.getInstance()
            .setUseCameraType(setUseCameraType)
            .setMaxSelectNum(maxSelectNum)
            .setCanTakePhoto(!album)
            .setPhotoFirst(thumb)
            .setSelectType(PickerConfig.Option.SelectType.ALL)
            .setStyle(PickerConfig.Option.Style.DEFAULT)
            .setScene(PickerConfig.Option.Scene.PAI)
            .setCropEnabled(false)
            .start {
                // The picks go to routeToPublish, which reads type from the URI again to choose
                // the destination.
                routeToPublish(it, uri, context)
            }

        return null
    }

    /**
     * A missing type opens the editor with the picks but without URL content, and type 0 opens the
     * editor with both. Any other type opens the new forum publish screen when the forum publish
     * version is 1, or the older one through routeToForumPublish otherwise. For example,
     * type=1&fid=12 with version 1 opens the new screen for forum 12.
     */
    fun routeToPublish(result: List<FileEntity>, uri: Uri, context: Context) {
        if (uri.getQueryParameter("type") != null) {
            val type = Integer.valueOf(uri.getQueryParameter("type"))
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("BEFORESELECTLIST", result as Serializable)

                intent.putExtra("content", AgreementNavigator.getContent(uri))
                context.startActivity(intent)
            } else {
                if (AccountManager.getInstance().getForumPublishVersion() == 1) {
                    var fid: Int = AccountManager.getInstance().getDefaultFid()
                    // A non-empty fid in the URL overrides the account's default forum id.
                    if (!StringUtils.isEmpty(uri.getQueryParameter("fid"))) {
                        fid = Integer.valueOf(uri.getQueryParameter("fid"))
                    }
                    NewForumPublishActivity.navToActivityWithFidFromAlbum(
                        context,
                        fid,
                        result as List<FileEntity>
                    )
                } else {
                    routeToForumPublish(result, uri, context)
                }
            }
        } else {
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("BEFORESELECTLIST", result as Serializable)
            context.startActivity(intent)
        }
    }


    /**
     * Opens the older forum publish screen with the picks under beforeselectlist, unless the
     * face-auth limit for kind 0 applies. The fid extra is the URL's string when present;
     * otherwise it is the default fid as a number, so its type differs between the two branches.
     */
    fun routeToForumPublish(result: List<FileEntity>, uri: Uri, context: Context) {
        val fid = uri.getQueryParameter("fid")
        if (!StringUtils.isEmpty(fid)) {
            if (FaceAuthLimitUtil.isLimited(0)) return
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", result as Serializable)
            intent.putExtra("fid", fid)
            context.startActivity(intent)
        } else {
            if (FaceAuthLimitUtil.isLimited(0)) return
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", result as Serializable)
            val fid = Integer.valueOf(AccountManager.getInstance().getDefaultFid())
            intent.putExtra("fid", fid)
            context.startActivity(intent)
        }
    }
}
