package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Aliyun video player's render view: the player SDK is not part of this build, so
 * the view only takes its place in the layout (black) and plays nothing.
 */
public class AliyunRenderView extends FrameLayout {

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(android.graphics.Color.BLACK);
    }
}
