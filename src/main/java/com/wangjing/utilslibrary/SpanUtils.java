/*
 * Builds styled text in one SpannableStringBuilder. append records where the newest piece starts,
 * and each style setter spans from that start to the current end, so a style must be set after its
 * append and before the next one. create can also push the text into a bound TextView, turning on
 * link handling when a click span was added.
 */
package com.wangjing.utilslibrary;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Builds styled text piece by piece; each setter styles the piece appended last. */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private TextView target;
    private int start;
    private boolean hasClick;

    public SpanUtils() {
    }

    /** A builder whose create() also puts the text into the view. */
    public static SpanUtils with(TextView view) {
        SpanUtils utils = new SpanUtils();
        utils.target = view;
        return utils;
    }

    public SpanUtils append(CharSequence text) {
        // The start is taken before appending, so start..length covers exactly this piece.
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    private SpanUtils span(Object what) {
        // Example: after append("ab") then append("cd"), start is 2 and length 4, so the style
        // covers only "cd".
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        hasClick = true;
        return span(clickSpan);
    }

    public SpannableStringBuilder create() {
        if (target != null) {
            if (hasClick) {
                // Without LinkMovementMethod the TextView ignores taps on a ClickableSpan.
                target.setMovementMethod(LinkMovementMethod.getInstance());
            }
            target.setText(builder);
        }
        return builder;
    }
}
