/*
 * Butter Knife view binding for PaiSubscribeFragment: the constructor finds the required TabLayout
 * by id and assigns it to the fragment's field, and unbind clears that field and the target
 * reference.
 */
package com.pelmevex.app101945.fragment.pai;

import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiSubscribeFragment_ViewBinding implements Unbinder {
    private PaiSubscribeFragment target;

    public PaiSubscribeFragment_ViewBinding(PaiSubscribeFragment target, View source) {
        this.target = target;

        target.subscribe_tabLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_tabLayout, "field 'subscribe_tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PaiSubscribeFragment target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_tabLayout = null;
    }
}
