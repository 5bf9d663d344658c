/*
 * Butter Knife view binding for PaiLastedDynamicFragment: the constructor looks up the required
 * RecyclerView by id and assigns it to the fragment's field, and unbind clears that field and the
 * target reference.
 */
package com.pelmevex.app101945.fragment.pai;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiLastedDynamicFragment_ViewBinding implements Unbinder {
    private PaiLastedDynamicFragment target;

    public PaiLastedDynamicFragment_ViewBinding(PaiLastedDynamicFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaiLastedDynamicFragment target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
