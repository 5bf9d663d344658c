/*
 * A link movement method that passes a touch release to the text view's parent layout when the
 * release is not handled as a link, so the surrounding row still reacts to taps on plain text. A
 * single shared instance is created lazily.
 */
package com.pelmevex.app101945.wedgit;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only an ACTION_UP that the base method left unhandled is forwarded. If the parent is not
        // a ViewGroup, the original false result is returned.
        boolean res = super.onTouchEvent(widget, buffer, event);
        if (!res && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent p = widget.getParent();
            if (p instanceof ViewGroup) {
                return ((ViewGroup) p).performClick();
            }
        }
        return res;
    }

}
