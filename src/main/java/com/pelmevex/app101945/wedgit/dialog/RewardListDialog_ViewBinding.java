/*
 * Binds RewardListDialog's two view fields from the inflated view and clears them again. The
 * constructor finds each view by id and casts it, and the field description names it in the error
 * raised when a required view is missing. unbind nulls both fields and the back-reference, so a
 * second unbind throws IllegalStateException.
 */
package com.pelmevex.app101945.wedgit.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class RewardListDialog_ViewBinding implements Unbinder {
    private RewardListDialog dialog;

    public RewardListDialog_ViewBinding(RewardListDialog dialog, View view) {
        this.dialog = dialog;
        dialog.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        dialog.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RewardListDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            dialog.recyclerView = null;
            dialog.swipeRefreshLayout = null;
        }
    }
}
