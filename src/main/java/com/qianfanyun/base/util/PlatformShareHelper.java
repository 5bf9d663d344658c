package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.WxParams;

/**
 * Shares a thread to one platform. The platforms' share SDKs are not part of this build, so every
 * platform goes through the system share sheet with the thread's title and text.
 */
public class PlatformShareHelper {

    private final Context context;
    private final String shareTitle;
    private final String shareContent;
    private Bitmap screenshot;

    public PlatformShareHelper(Context context, FragmentManager fragmentManager, String tid, String title,
                               String shareTitle, String imageUrl, String shareContent, int reportType,
                               int shareType, WxParams wxParams, String contentText) {
        this.context = context;
        this.shareTitle = shareTitle == null || shareTitle.isEmpty() ? title : shareTitle;
        this.shareContent = shareContent == null || shareContent.isEmpty() ? contentText : shareContent;
    }

    /** The page's picture, for platforms that share an image. */
    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    public void shareWechat() {
        share("微信");
    }

    public void shareWechatMoments() {
        share("朋友圈");
    }

    public void shareQQ() {
        share("QQ");
    }

    public void shareQZone() {
        share("QQ空间");
    }

    public void shareWeibo() {
        share("微博");
    }

    private void share(String platform) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        send.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + (shareContent == null ? "" : shareContent));
        Intent chooser = Intent.createChooser(send, "分享到" + platform);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
