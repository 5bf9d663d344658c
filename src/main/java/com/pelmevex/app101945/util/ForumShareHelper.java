package com.pelmevex.app101945.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.qianfanyun.base.entity.WxParams;

/**
 * Shares a thread from the X5 post page. The platforms' share SDKs are not in this build, so
 * each platform goes through the system share sheet with the thread's title, text and link.
 */
public class ForumShareHelper {
    private final Context context;
    private final String tid;
    private final String title;
    private final String link;
    private final String content;
    private final String image;
    private Bitmap bitmap;

    public ForumShareHelper(Context context, String tid, String title, String link, String content, String image,
                            int from, int shareFlag, WxParams wxParams) {
        this.context = context;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void shareToPlatform1() {
        share();
    }

    public void shareToPlatform2() {
        share();
    }

    public void shareToPlatform3() {
        share();
    }

    public void shareToPlatform4() {
        share();
    }

    public void shareToPlatform5() {
        share();
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + link);
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
