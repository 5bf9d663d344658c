/*
 * Builds a row in code: an edit box, then a clear button, then a search button, all reporting to
 * one listener. A keyboard action is routed through the search button's click, so both paths
 * report the same getSearchText(). Clearing empties the box through setText, so the text watcher
 * reports the emptied text through onTextChange before onClear is called.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A search box: tells its listener each change of the text, a search (the keyboard's search key or
 * "搜索") and a clear ("清除" empties the box).
 */
public class SearchForumBar extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String text);

        void onClear();

        void onTextChange(String text);
    }

    private final EditText input;
    private OnSearchListener listener;

    public SearchForumBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setHint("搜索地点");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Zero width with weight 1 lets the box take whatever width the two buttons leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = button("清除");
        TextView search = button("搜索");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }
        });
        // Reacts to every editor action, not only search, and always consumes it.
        input.setOnEditorActionListener((v, actionId, event) -> {
            search.performClick();
            return true;
        });
        search.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSearch(getSearchText());
            }
        });
        clear.setOnClickListener(v -> {
            input.setText("");
            if (listener != null) {
                listener.onClear();
            }
        });
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // 10dp converted to pixels; for example, density 3 gives 30px of padding on each side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        addView(button);
        return button;
    }

    public String getSearchText() {
        return input.getText().toString();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }
}
