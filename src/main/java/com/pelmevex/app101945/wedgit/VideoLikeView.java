/*
 * An ImageView that plays a one-shot heart pop: it appears at half size, grows to 1.2 times while
 * fading out over 600 ms, then hides itself.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** Heart that pops where the user double-taps a video (NewDetailVideoAdapter). */
public class VideoLikeView extends ImageView {

    public VideoLikeView(Context context) {
        super(context);
    }

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playLikeAnimation() {
        // Cancelling first lets a quick second double-tap restart from half size instead of
        // carrying on the old fade.
        animate().cancel();
        setVisibility(View.VISIBLE);
        setAlpha(1f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600)
                .withEndAction(() -> setVisibility(View.INVISIBLE)).start();
    }
}
