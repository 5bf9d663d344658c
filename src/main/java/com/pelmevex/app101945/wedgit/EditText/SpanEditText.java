/*
 * An EditText that adds a new SpanTextWatcher in each of its constructors, so every instance has
 * its own watcher whichever way it is created.
 */
package com.pelmevex.app101945.wedgit.EditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import watcher.SpanTextWatcher;

public class SpanEditText extends AppCompatEditText {
	public SpanEditText(Context context) {
		super(context);
		initWatcher();
	}

	public SpanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWatcher();
	}

	public SpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initWatcher();
	}

	private void initWatcher() {
		SpanTextWatcher watcher = new SpanTextWatcher();
		addTextChangedListener(watcher);
	}

}
