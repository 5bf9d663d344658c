/*
 * Binds PaiCustomFragment_New's RecyclerView field by id and clears it on unbind.
 */
package com.pelmevex.app101945.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiCustomFragment_New_ViewBinding implements Unbinder {
  public PaiCustomFragment_New target;

  @UiThread
  public PaiCustomFragment_New_ViewBinding(PaiCustomFragment_New target, View source) {
    this.target = target;

    // A missing id or a non-RecyclerView at that id throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiCustomFragment_New target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
