package com.pelmevex.app101945.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Text that shows a few lines and expands when tapped (NewDetailVideoAdapter's video content). */
public class ExpandTextView extends TextView {
    private static final int COLLAPSED_LINES = 2;
    private OnExpandListener expandListener;
    private boolean expanded;
    private boolean inlineExpand;

    public interface OnExpandListener {
        void onExpand(ExpandTextView view);

        void onCollapse(ExpandTextView view);
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(null);
    }

    /** A caller's listener replaces the tap that expands; null brings that tap back. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * @param text         the text
     * @param maxWidth     the width the text is laid out in
     * @param expanded     whether it starts expanded
     * @param inlineExpand whether a tap expands the text in place (otherwise only the listener hears it)
     */
    public void setExpandText(CharSequence text, int maxWidth, boolean expanded, boolean inlineExpand) {
        this.inlineExpand = inlineExpand;
        this.expanded = expanded && inlineExpand;
        setMaxWidth(maxWidth);
        setText(text);
        setMaxLines(this.expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    private void toggle() {
        if (expanded) {
            expanded = false;
            setMaxLines(COLLAPSED_LINES);
            if (expandListener != null) {
                expandListener.onCollapse(this);
            }
        } else {
            if (inlineExpand) {
                expanded = true;
                setMaxLines(Integer.MAX_VALUE);
            }
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        }
    }
}
