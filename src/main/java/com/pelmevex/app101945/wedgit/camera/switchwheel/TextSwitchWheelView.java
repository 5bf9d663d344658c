package com.pelmevex.app101945.wedgit.camera.switchwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The camera page's wheel of modes (photo, video) under the record button.
 */
public class TextSwitchWheelView extends LinearLayout {

    public TextSwitchWheelView(Context context) {
        super(context);
    }

    public TextSwitchWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
