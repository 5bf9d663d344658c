/*
 * Looks up the swipe-refresh layout and the list by id in the given view, assigns them to the
 * fragment's fields, and clears those fields again on unbind.
 */
package com.pelmevex.app101945.fragment.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class HomeHotFragment_ViewBinding implements Unbinder {
	private HomeHotFragment target;

	public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
		this.target = target;

		target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		HomeHotFragment target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.swiperefreshlayout = null;
		target.recyclerView = null;
	}
}
