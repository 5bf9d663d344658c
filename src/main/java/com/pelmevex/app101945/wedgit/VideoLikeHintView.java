package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Hint shown over a video telling the user to double-tap to like (stub_pai_detail_video_like_hint). */
public class VideoLikeHintView extends FrameLayout {

    public VideoLikeHintView(Context context) {
        super(context);
    }

    public VideoLikeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
