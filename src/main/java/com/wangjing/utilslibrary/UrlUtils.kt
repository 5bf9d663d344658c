/*
 * Assembles a url from a scheme, a host and query pairs with Uri.Builder, which encodes each key
 * and value.
 */
package com.wangjing.utilslibrary

import android.net.Uri

/** Builds app-scheme urls. */
object UrlUtils {

    /** "scheme://host?k=v&..." with the values url-encoded. */
    fun buildUrl(scheme: String, host: String, params: Map<String, String?>?): String {
        val builder = Uri.Builder().scheme(scheme).authority(host)
        // A null map adds no query; a null value becomes an empty one, giving "k=".
        params?.forEach { (k, v) -> builder.appendQueryParameter(k, v ?: "") }
        return builder.build().toString()
    }
}
