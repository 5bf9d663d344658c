/*
 * Builds the styled text of a post for a list item. The whole content gets one base colour. Then
 * each occurrence of every named topic tag, written as #name#, is recoloured with the theme
 * colour. When linkTopics is set and the tag has a jump target, the tag is also made tappable and
 * opens that target through UrlJumper. The caller sets the returned text on the view; this method
 * only touches the view to install the movement method.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app101945.entity.pai.TopicEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.List;

/**
 * The text of a post as a list shows it: in the given colour, with each of its topics ("#name#")
 * in the theme colour and, when linkTopics, opening the topic's page on a tap.
 */
public class ContentSpanUtil {

    public static CharSequence buildContent(Context context, TextView textView, String content, boolean linkTopics,
                                            List<TopicEntity.DataEntity> tags, String from, int type, int authorId,
                                            boolean clickable, int textColorRes, boolean showFrom) {
        // Null content gives an empty builder, so the tag loop below finds nothing to mark.
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (tags != null) {
            for (final TopicEntity.DataEntity tag : tags) {
                if (TextUtils.isEmpty(tag.getName())) {
                    continue;
                }
                String mark = "#" + tag.getName() + "#";
                // Each search restarts just past the previous mark, so matches never overlap. For
                // "go #cats# and #cats#" with tag cats, spans go on 3..9 and 14..20. Searching
                // toString() on each pass keeps the right positions because spans never change the
                // characters.
                for (int start = text.toString().indexOf(mark); start >= 0; start = text.toString().indexOf(mark, start + mark.length())) {
                    text.setSpan(new ForegroundColorSpan(ConfigHelper.getColorMainInt(context)), start, start + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (linkTopics && !TextUtils.isEmpty(tag.getDirect())) {
                        text.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                UrlJumper.jump(widget.getContext(), tag.getDirect(), false);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                // Only the underline is switched off. The paint colour is left as
                                // it is, so the theme colour from the span above still shows on
                                // the tappable topic.
                                paint.setUnderlineText(false);
                            }
                        }, start, start + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // Clickable spans get taps only once the TextView has a LinkMovementMethod. With clickable
        // false the view is not touched at all.
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }
}
