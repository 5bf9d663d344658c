/*
 * A WebView plays a page-based video. The constructor sets up the WebView and stacks a hidden
 * share label over it. setData loads the url, setShareIconVisiable shows the label and routes its
 * taps to the callback, and detaching blanks the page.
 */
package com.pelmevex.app101945.wedgit.playvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import callback.DataCallback;

/**
 * Plays a video whose source is a web page (the video's url): the page is loaded into a WebView
 * filling this view, with a share button over its top right corner once setShareIconVisiable has
 * been given what a tap on it does.
 */
public class WebViewPlayView extends FrameLayout {

    private final WebView webView;
    private final TextView shareView;

    public WebViewPlayView(Context context) {
        this(context, null);
    }

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page's media start without a user tap, so a player page can play as soon as it
        // loads.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        shareView = new TextView(context);
        shareView.setText("分享");
        shareView.setTextColor(Color.WHITE);
        shareView.setBackgroundColor(0x80000000);
        // 8dp in pixels with half of it vertically; at density 3 that is 24px at the sides and
        // 12px at top and bottom.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        shareView.setPadding(padding, padding / 2, padding, padding / 2);
        // Stays hidden until setShareIconVisiable supplies a tap action.
        shareView.setVisibility(GONE);
        addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setData(String url) {
        webView.loadUrl(url);
    }

    public void setShareIconVisiable(final DataCallback callback) {
        shareView.setVisibility(VISIBLE);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets null; only the tap itself is reported.
                callback.getData(null);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping and swapping in a blank page ends the page's playback and scripts once the view
        // leaves the window.
        webView.stopLoading();
        webView.loadUrl("about:blank");
        super.onDetachedFromWindow();
    }
}
