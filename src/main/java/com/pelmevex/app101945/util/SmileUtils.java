/*
 * Turns chat text into styled text without changing its characters: each bracketed code for which
 * EmojiBridge gives a picture path, and whose picture decodes, is covered by an image span sized
 * to the text. When linkColor is not 0, every web address also gets a clickable URL span and a
 * color span.
 */
package com.pelmevex.app101945.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app101945.wedgit.CachedImageSpan;
import com.qianfanyun.base.util.EmojiBridge;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import asset.AssetBitmapLoader;

/** Chat text with its emoji codes ([name]) drawn as the emoji pictures the app has. */
public class SmileUtils {

    /**
     * Matches one to eight characters other than brackets inside one pair of brackets, e.g.
     * "[smile]"; "[]", nested brackets and longer names never match and stay plain text.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        // With no view and color 0, emoji get the 20dp fallback size and no link spans are added.
        return getSmiledText(context, text, null, 0);
    }

    /** Also sizes the emoji to the text view's font and shows the web links in linkColor. */
    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text, TextView textView, int linkColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Emoji are drawn square at 1.2 times the view's text size (40px text gives 48px), or at
        // 20dp when there is no view.
        int size = textView != null ? (int) (textView.getTextSize() * 1.2f) : (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher code = CODE.matcher(builder);
        // A code with no path, or whose picture fails to decode, is left as plain text.
        while (code.find()) {
            String path = EmojiBridge.getLocalSmilePath(code.group());
            // A downloaded set's picture is a file under LOCAL_DIR, a built-in one an asset.
            Bitmap bitmap = path == null || path.isEmpty() ? null : path.startsWith(ExpressionManager.LOCAL_DIR)
                    ? BitmapFactory.decodeFile(path) : AssetBitmapLoader.load(context, path);
            Drawable drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new CachedImageSpan(drawable), code.start(), code.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (linkColor != 0) {
            // Spans do not change the characters, so links are found in the raw text, including
            // any inside emoji codes; each match gets a URLSpan whose address is the matched text.
            Matcher link = Patterns.WEB_URL.matcher(builder);
            while (link.find()) {
                builder.setSpan(new URLSpan(link.group()), link.start(), link.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, linkColor)), link.start(), link.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
