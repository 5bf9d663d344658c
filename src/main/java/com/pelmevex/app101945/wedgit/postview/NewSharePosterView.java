/*
 * setData stores a poster url and share entity. show builds a dialog whose WebView renders that
 * url, with a share button that sends plain text through the system chooser.
 */
package com.pelmevex.app101945.wedgit.postview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The share poster of a post: the poster page (url) is shown, and the post can be sent through
 * the phone's share chooser.
 */
public class NewSharePosterView {
    private String url;
    private ShareEntity shareEntity;

    public void setData(String url, ShareEntity shareEntity, boolean fullScreenVideo) {
        this.url = url;
        this.shareEntity = shareEntity;
    }

    public void show(final Activity activity) {
        WebView poster = new WebView(activity);
        poster.getSettings().setJavaScriptEnabled(true);
        poster.setWebViewClient(new WebViewClient());
        // setData must run before show, since the url is read here and the entity in the button
        // below.
        poster.loadUrl(url);
        new AlertDialog.Builder(activity)
                .setView(poster)
                .setPositiveButton("分享", (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    // Without an entity the poster url itself is shared; with one, its title and
                    // link joined by a space.
                    send.putExtra(Intent.EXTRA_TEXT, shareEntity == null ? url : shareEntity.getTitle() + " " + shareEntity.getLink());
                    activity.startActivity(Intent.createChooser(send, "分享"));
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
