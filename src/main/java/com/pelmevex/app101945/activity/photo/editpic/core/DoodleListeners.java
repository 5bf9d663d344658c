package com.pelmevex.app101945.activity.photo.editpic.core;

/** Listeners of the picture editor's drawing view. */
public class DoodleListeners {

    /** Told whether the last mosaic stroke, and the last edit, can be undone. */
    public interface MaskListener {
        void onMskBackChanged(boolean canCancel);

        void onPicCancelChanged(boolean canCancel);
    }
}
