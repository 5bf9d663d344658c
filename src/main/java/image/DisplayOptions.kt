package image

/** How ImageLoader shows an image: the drawables shown while loading and when loading fails. */
class DisplayOptions private constructor(
    val placeholderRes: Int,
    val errorRes: Int,
    val width: Int = 0,
    val height: Int = 0,
    val circle: Boolean = false,
    val cornerDp: Int = 0,
    val centerCrop: Boolean = false
) {

    class Builder {
        private var placeholder = 0
        private var error = 0
        private var width = 0
        private var height = 0
        private var circle = false
        private var cornerDp = 0
        private var centerCrop = false

        fun placeholder(resId: Int): Builder = apply { placeholder = resId }

        fun error(resId: Int): Builder = apply { error = resId }

        fun errorImage(resId: Int): Builder = error(resId)

        /** Loads the image at this size (px) instead of the view's. */
        fun resize(width: Int, height: Int): Builder = apply { this.width = width; this.height = height }

        /** Crops the image to a circle (avatars). */
        fun circleCrop(circle: Boolean): Builder = apply { this.circle = circle }

        /** Rounds the image's corners by this many dp. */
        fun corner(dp: Int): Builder = apply { cornerDp = dp }

        fun centerCrop(): Builder = apply { centerCrop = true }

        /** Fills what is not set with the loader's defaults (ImageLoader.init). */
        fun applyDefaults(): Builder = apply {
            if (placeholder == 0) placeholder = ImageLoader.defaultPlaceholder
            if (error == 0) error = ImageLoader.defaultError
        }

        fun build(): DisplayOptions = DisplayOptions(placeholder, error, width, height, circle, cornerDp, centerCrop)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun withCorner(dp: Int): Builder = Builder().corner(dp)

        @JvmStatic
        fun placeholder(resId: Int): Builder = Builder().placeholder(resId)
    }
}
