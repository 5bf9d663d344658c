package watcher;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;

/**
 * Deletes a span (an image or a tag drawn in place of its text) as one piece: when a backspace
 * removes its last character, the rest of its text goes with it.
 */
public class SpanTextWatcher implements TextWatcher {
    private Object spanToRemove;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        spanToRemove = null;
        if (count > 0 && after == 0 && s instanceof Spanned) {
            Spanned spanned = (Spanned) s;
            for (ReplacementSpan span : spanned.getSpans(start, start + count, ReplacementSpan.class)) {
                if (spanned.getSpanEnd(span) == start + count && spanned.getSpanStart(span) < start) {
                    spanToRemove = span;
                    break;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object span = spanToRemove;
        spanToRemove = null;
        if (span == null) {
            return;
        }
        int start = s.getSpanStart(span);
        int end = s.getSpanEnd(span);
        s.removeSpan(span);
        if (start >= 0 && end > start) {
            s.delete(start, end);
        }
    }
}
