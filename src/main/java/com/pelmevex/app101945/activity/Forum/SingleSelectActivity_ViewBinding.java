/*
 * Binds the five annotated view fields of SingleSelectActivity to views found in a given root and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, so it must run after the layout is set.
 */
package com.pelmevex.app101945.activity.Forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class SingleSelectActivity_ViewBinding implements Unbinder {
  public SingleSelectActivity target;

  @UiThread
  public SingleSelectActivity_ViewBinding(SingleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSelectActivity_ViewBinding(SingleSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so a layout change fails here at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_select_content = Utils.findRequiredViewAsType(source, R.id.rv_select_content, "field 'rv_select_content'", RecyclerView.class);
    target.ll_finish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
    target.publish_forum_title = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publish_forum_title'", TextView.class);
    target.tv_forum_commit = Utils.findRequiredViewAsType(source, R.id.tv_forum_commit, "field 'tv_forum_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectActivity target = this.target;
    // A second unbind throws rather than passing silently; target is cleared first so the binding
    // holds no activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so a newly bound field needs a line in both
    // places.
    target.toolbar = null;
    target.rv_select_content = null;
    target.ll_finish = null;
    target.publish_forum_title = null;
    target.tv_forum_commit = null;
  }
}
