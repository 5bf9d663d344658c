/*
 * Binds PaiActiveFragment's single refreshable list view by id and clears it on unbind.
 */
package com.pelmevex.app101945.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;

public class PaiActiveFragment_ViewBinding implements Unbinder {
  public PaiActiveFragment target;

  @UiThread
  public PaiActiveFragment_ViewBinding(PaiActiveFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds another view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiActiveFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
