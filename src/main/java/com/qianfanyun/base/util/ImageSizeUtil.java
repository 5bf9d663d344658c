package com.qianfanyun.base.util;

/**
 * Sizes of pictures and videos fitted into a view.
 */
public class ImageSizeUtil {

    /**
     * The factor that brings a side of sourceSize to targetSize (e.g. 1080 / 540 = 2.0); a source
     * smaller than minSource counts as minSource, so an unknown size of 0 gives no infinity.
     */
    public static double getScale(int targetSize, int sourceSize, int minSource) {
        return (double) targetSize / Math.max(sourceSize, minSource);
    }
}
