package com.pelmevex.app101945.webviewlibrary

/**
 * Settings of the app's web pages.
 */
object WebViewConfig {
    /** Pages may be served from the web view's cache (LOAD_DEFAULT) rather than always fetched. */
    fun isCacheEnabled(): Boolean = true
}
