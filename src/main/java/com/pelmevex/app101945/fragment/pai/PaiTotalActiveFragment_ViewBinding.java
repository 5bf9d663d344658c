/*
 * Fills the fragment's swiperefreshlayout and recyclerView fields from the inflated view, and
 * fails if either id is missing or has another type. unbind nulls both fields and releases the
 * fragment.
 */
package com.pelmevex.app101945.fragment.pai;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiTotalActiveFragment_ViewBinding implements Unbinder {
    private PaiTotalActiveFragment target;

    public PaiTotalActiveFragment_ViewBinding(PaiTotalActiveFragment target, View source) {
        this.target = target;

        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaiTotalActiveFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
