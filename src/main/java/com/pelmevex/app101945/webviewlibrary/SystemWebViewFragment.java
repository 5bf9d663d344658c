/*
 * Builds a fragment whose whole view is one WebView made in code, loads the "url" argument that
 * newInstance stored, and hands that view to ScrollHelper as its scroll child. The arguments
 * bundle is the only link between the factories and onCreateView. onDestroyView destroys the view
 * and clears the field, so a later scrollToTopAndRefresh does nothing and getScrollView returns
 * null.
 */
package com.pelmevex.app101945.webviewlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;

/**
 * A web page inside a tab or a screen (android.webkit.WebView). Links open in the same view.
 */
public class SystemWebViewFragment extends BaseHomeFragment implements ScrollHelper.ScrollChild {
    public WebView webView;

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMainTab) {
        return newInstance(url, title, isInMainTab, false);
    }

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMainTab, boolean isTab) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // The key is spelled "isInMaintab" with a lower-case t; code that reads this flag must use
        // exactly that spelling.
        bundle.putBoolean("isInMaintab", isInMainTab);
        bundle.putBoolean("isTab", isTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SystemWebViewFragment newInstanceForTab(String url, String title, boolean isInMainTab, boolean isTab) {
        return newInstance(url, title, isInMainTab, isTab);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Arguments are absent when the fragment was made without newInstance; then, as with an
        // empty url, the page stays blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public View getScrollView() {
        return webView;
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (webView != null) {
            // Scrolling first makes the reloaded page show from its top.
            webView.scrollTo(0, 0);
            webView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // destroy releases the WebView's own resources. Nulling the field makes the null
            // checks skip a view that is already destroyed.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
