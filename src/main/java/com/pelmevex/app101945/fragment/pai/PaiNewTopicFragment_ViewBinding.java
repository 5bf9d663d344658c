/*
 * Butter Knife view binding for PaiNewTopicFragment: the constructor finds the swipe-refresh
 * layout, RecyclerView and toolbar by id in the given view and assigns them to the fragment's
 * fields, failing if any is missing. unbind then sets all three fields and its own target
 * reference to null.
 */
package com.pelmevex.app101945.fragment.pai;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiNewTopicFragment_ViewBinding implements Unbinder {
    private PaiNewTopicFragment target;

    public PaiNewTopicFragment_ViewBinding(PaiNewTopicFragment target, View source) {
        this.target = target;

        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.pai_newtopic_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PaiNewTopicFragment target = this.target;
        // Unbinding twice throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshlayout = null;
        target.recyclerView = null;
        target.toolbar = null;
    }
}
