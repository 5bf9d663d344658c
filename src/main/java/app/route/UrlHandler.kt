package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * One link handler. The routers ask [accepts] with a scheme (app.route.UrlRouter) or a host
 * (fallback.UrlRouter) and then take [resolveIntent]. Handlers written in the older forms
 * override canHandle/handle or match/handle instead; the defaults lead there.
 */
abstract class UrlHandler {
    open fun accepts(context: Context, scheme: String): Boolean = canHandle(context, scheme)

    open fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? =
        handle(context, url, extras)

    open fun canHandle(context: Context, host: String): Boolean = match(context, host)

    open fun match(context: Context, host: String): Boolean = false

    open fun handle(context: Context, url: String, bundle: Bundle?): Intent? = null
}
