package photogesture;

import android.widget.ImageView;

/** A tap on a photo view outside the picture itself. */
public interface OnOutsideTapListener {
    void onOutsideTap(ImageView view);
}
