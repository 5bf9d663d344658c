/*
 * Binds PaiTopicSquareActivity's three view fields by id from the given root view and clears them
 * in unbind, which throws if called a second time.
 */
package com.pelmevex.app101945.activity.Pai;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiTopicSquareActivity_ViewBinding implements Unbinder {
	private PaiTopicSquareActivity target;

	public PaiTopicSquareActivity_ViewBinding(PaiTopicSquareActivity target, View source) {
		this.target = target;

		// Throws IllegalStateException naming the quoted field when the id is missing or the view
		// is not the given class.
		target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
	}

	@Override
	public void unbind() {
		PaiTopicSquareActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference first makes any later unbind fail at the check above.
		this.target = null;

		target.rl_finish = null;
		target.viewpager = null;
		target.tabLayout = null;
	}
}
