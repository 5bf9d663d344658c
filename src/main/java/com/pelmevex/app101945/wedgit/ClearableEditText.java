/*
 * Shows a clear icon at the end of an editable field whenever it holds text, and handles taps on
 * that icon. A text watcher re-runs updateClearIcon after every edit, so the icon follows the text
 * length. onTouchEvent treats a finger lifted over the icon's area as a clear tap: it calls the
 * registered listener, or empties the field if there is none.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear button at its end while it has text; tapping the button calls the
 * listener (which clears what it wants).
 */
public class ClearableEditText extends AppCompatEditText {
    private final Drawable clearIcon;
    private OnClearClickListener onClearClickListener;

    public interface OnClearClickListener {
        void onClick();
    }

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // The icon is 18dp square; at density 2.0 that is 36 px.
            int size = (int) (18 * context.getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        // Only afterTextChanged does work, so the icon is updated once the edit is complete.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the icon for the starting text, which can come from XML attributes during super().
        updateClearIcon();
    }

    public void setOnClickClearListener(OnClearClickListener listener) {
        this.onClearClickListener = listener;
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three compound drawables and changes only the end slot (index 2): the
        // icon while length() > 0, otherwise nothing.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only on ACTION_UP while the icon is shown. Its zone runs from the icon's
        // left edge to the right edge of the view. For example, with width 300, right padding 16
        // and a 36 px icon, any x >= 248 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            if (onClearClickListener != null) {
                onClearClickListener.onClick();
            } else {
                // Without a listener the tap just empties the text, and the watcher then removes
                // the icon.
                setText("");
            }
            // The event is consumed, so the field's own touch handling does not run for this lift.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
