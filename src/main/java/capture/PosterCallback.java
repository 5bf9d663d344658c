package capture;

import android.graphics.Bitmap;

/** Told how drawing a page into a poster picture went. */
public interface PosterCallback {

    void onStart();

    /** isLongDraw: the picture holds the whole page, not only the part on screen. */
    void onSuccess(Bitmap bitmap, boolean isLongDraw);

    void onFail(int errorCode, String msg);
}
