/*
 * Finds the fragment's swipe layout and list in the given root view by id and stores them in its
 * fields. unbind clears those fields again.
 */
package com.pelmevex.app101945.fragment.pai;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class Pai24hActiveFragment_ViewBinding implements Unbinder {
    private Pai24hActiveFragment target;

    public Pai24hActiveFragment_ViewBinding(Pai24hActiveFragment target, View source) {
        this.target = target;

        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Pai24hActiveFragment target = this.target;
        // unbind works only once: target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
