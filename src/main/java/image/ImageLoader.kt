/*
 * Glide loading for ImageViews over state set at startup: init stores the placeholder and error
 * drawables that loadImage and DisplayOptions.Builder.applyDefaults fall back to. setHeaders keeps
 * a copy of headers that model attaches to http and https URLs through a GlideUrl. loadImage turns
 * DisplayOptions into Glide RequestOptions; loadResource uses only the options' own drawables,
 * never the defaults.
 */
package image

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Loads images into views through Glide, with the app's request headers and default drawables;
 * init also readies Fresco for the app's drawee views (without its native code).
 */
object ImageLoader {

    internal var defaultPlaceholder = 0
    internal var defaultError = 0
    private var headers: Map<String, String> = emptyMap()

    fun init(context: Context, placeholderRes: Int, errorRes: Int) {
        defaultPlaceholder = placeholderRes
        defaultError = errorRes
        if (!Fresco.hasBeenInitialized()) {
            // The check lets repeated init calls just update the defaults.
            Fresco.initialize(context, null, null, false)
        }
    }

    /** Headers sent with every http(s) image request (e.g. User-Agent). */
    fun setHeaders(headers: Map<String, String>) {
        // Copied, so later changes to the caller's map don't reach requests.
        this.headers = HashMap(headers)
    }

    private fun model(url: String?): Any? {
        // Null, other schemes, and the case with no headers all pass the plain string straight to
        // Glide.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://")) || headers.isEmpty()) {
            return url
        }
        val builder = LazyHeaders.Builder()
        headers.forEach { (k, v) -> builder.addHeader(k, v) }
        return GlideUrl(url, builder.build())
    }

    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, options: DisplayOptions? = null) {
        // A 0 in the options means unset, so the default applies; with no options both defaults
        // apply.
        val placeholder = options?.placeholderRes?.takeIf { it != 0 } ?: defaultPlaceholder
        val error = options?.errorRes?.takeIf { it != 0 } ?: defaultError
        var request = RequestOptions()
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        if (options != null && options.width > 0 && options.height > 0) request = request.override(options.width, options.height)
        if (options != null && options.circle) request = request.circleCrop()
        if (options != null && options.centerCrop) request = request.centerCrop()
        if (options != null && options.cornerDp > 0) {
            // Converts dp to px, rounding to nearest: 10 dp at density 2.75 gives 27.5, plus 0.5
            // truncates to 28.
            val px = (options.cornerDp * view.resources.displayMetrics.density + 0.5f).toInt()
            // transform replaces the crop set above, so CenterCrop is passed again ahead of the
            // rounding to keep both.
            request = if (options.centerCrop) request.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(px))
            else request.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(px))
        }
        Glide.with(view.context).load(model(url)).apply(request).into(view)
    }

    /**
     * Goes through the string form, so the headers apply to http(s) URIs too.
     */
    fun loadImage(view: ImageView, uri: Uri?) = loadImage(view, uri?.toString())

    @JvmOverloads
    fun load(view: ImageView, url: String?, options: DisplayOptions? = null) = loadImage(view, url, options)

    fun loadResource(view: ImageView, resId: Int) {
        Glide.with(view.context).load(resId).into(view)
    }

    fun loadResource(view: ImageView, resId: Int, options: DisplayOptions?) {
        var request = RequestOptions()
        if (options != null && options.placeholderRes != 0) request = request.placeholder(options.placeholderRes)
        if (options != null && options.errorRes != 0) request = request.error(options.errorRes)
        Glide.with(view.context).load(resId).apply(request).into(view)
    }
}
