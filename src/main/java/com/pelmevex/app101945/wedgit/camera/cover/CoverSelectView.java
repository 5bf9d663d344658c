package com.pelmevex.app101945.wedgit.camera.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Area of the select-cover dialog (layout layout_select_cover_dialog, id cover_select_view). */
public class CoverSelectView extends FrameLayout {

    public CoverSelectView(Context context) {
        super(context);
    }

    public CoverSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
