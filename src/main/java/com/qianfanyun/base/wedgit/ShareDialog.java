package com.qianfanyun.base.wedgit;

import android.content.Context;

import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The share panel of a thread page: the app's share panel (wedgit.dialog.ShareDialog) for the
 * given share type.
 */
public class ShareDialog {

    private final com.pelmevex.app101945.wedgit.dialog.ShareDialog dialog;

    public ShareDialog(Context context, int type) {
        dialog = new com.pelmevex.app101945.wedgit.dialog.ShareDialog.Builder(context, type).build();
    }

    /** Shows the panel for the thread; forwardEntity is what "forward as pai" would post. */
    public void show(ShareEntity shareEntity, PaiPublishZhuanFaEntity forwardEntity) {
        dialog.show(shareEntity, null, null);
    }
}
