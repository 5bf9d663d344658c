/*
 * Checks whether a string is digits only. It also lays tappable links over every occurrence of a
 * name inside a SpannableStringBuilder that the caller owns and shows. Tapping a link sends its
 * URL through the app router to build the screen to open.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import router.QfRouter;

/**
 * Number checks, and links laid over names inside a text.
 */
public class NumericUtils {

    /** True for a non-empty run of digits. */
    public static boolean isNumeric(String text) {
        // TextUtils.isDigitsOnly returns true for an empty string, which is why the empty check
        // comes first. It also accepts Unicode digits that are not ASCII.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * Makes every occurrence of name in text a link (in colorRes) that opens url in the app, and
     * lets textView take the taps.
     */
    public static void setLinkSpan(final Context context, TextView textView, SpannableStringBuilder text, String name,
                                   final String url, int colorRes) {
        if (text == null || TextUtils.isEmpty(name)) {
            return;
        }
        final int color = ContextCompat.getColor(context, colorRes);
        // Positions come from a copy of the text. Adding spans does not move characters, so the
        // copy stays in step with the builder.
        String plain = text.toString();
        int start = plain.indexOf(name);
        while (start >= 0) {
            // The colour is applied in updateDrawState instead of through a separate colour span,
            // so only the link range changes colour.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The span holds the given context and uses it to start the screen, so the
                    // context must still be alive when the user taps.
                    Intent intent = QfRouter.getJumpIntent(context, url, null);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resumes after the whole match, so matches do not overlap. In "Tom and Tom" with name
            // Tom, links cover 0..3 and 8..11.
            start = plain.indexOf(name, start + name.length());
        }
        // Without a LinkMovementMethod the clickable spans would never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setClickableSpan(Context context, TextView textView, SpannableStringBuilder text, String name,
                                        String url, int colorRes) {
        setLinkSpan(context, textView, text, name, url, colorRes);
    }
}
