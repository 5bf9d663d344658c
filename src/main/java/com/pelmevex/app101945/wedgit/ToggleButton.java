package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/** On/off switch used by the private-info settings screen (layout activity_set_private_info, id tb_protect). */
public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextOn("");
        setTextOff("");
        setText("");
    }
}
