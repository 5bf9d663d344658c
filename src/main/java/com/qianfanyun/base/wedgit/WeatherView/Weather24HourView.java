package com.qianfanyun.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The weather page's 24-hour forecast strip; the page binds it and hands it nothing to draw. */
public class Weather24HourView extends View {

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
