package com.pelmevex.app101945.wedgit;

import android.view.GestureDetector;

/**
 * The gestures a video row answers (tap, double tap, press); a row overrides the ones it uses.
 */
public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
}
