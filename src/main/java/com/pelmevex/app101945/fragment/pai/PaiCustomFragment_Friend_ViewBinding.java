/*
 * Finds the fragment's list in the given root view by id and stores it in its recyclerView field.
 * unbind clears that field again.
 */
package com.pelmevex.app101945.fragment.pai;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiCustomFragment_Friend_ViewBinding implements Unbinder {
    private PaiCustomFragment_Friend target;

    public PaiCustomFragment_Friend_ViewBinding(PaiCustomFragment_Friend target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaiCustomFragment_Friend target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
