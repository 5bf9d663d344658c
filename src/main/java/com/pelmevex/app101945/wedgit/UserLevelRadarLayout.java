package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame around the user's sex/level badge (layout layout_ripple_linearlayout, id imv_sex). */
public class UserLevelRadarLayout extends FrameLayout {

    public UserLevelRadarLayout(Context context) {
        super(context);
    }

    public UserLevelRadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
