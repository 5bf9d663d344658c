/*
 * Binds FilterTypeFragment's single text field from a root view and clears it on unbind. Calling
 * unbind twice throws.
 */
package com.pelmevex.app101945.fragment.forum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class FilterTypeFragment_ViewBinding implements Unbinder {
    public FilterTypeFragment target;

    @UiThread
    public FilterTypeFragment_ViewBinding(FilterTypeFragment target, View source) {
        this.target = target;

        // Fails with an error naming tv_text if the id is missing or the view isn't a TextView.
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the check above.
        this.target = null;

        target.tv_text = null;
    }
}
