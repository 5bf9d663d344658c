/*
 * Connects the four @BindView fields of ForumMessageActivity to views found by id in the given
 * root view, and clears them in unbind. Each lookup uses findRequiredViewAsType, which throws an
 * exception naming the field when the id is absent or the view is of another type. The layout must
 * therefore contain all four views. Unbind may run only once per binding, since a second call
 * finds target null and throws.
 */
package com.pelmevex.app101945.activity.My.myforums;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class ForumMessageActivity_ViewBinding implements Unbinder {
  private ForumMessageActivity target;

  public ForumMessageActivity_ViewBinding(ForumMessageActivity target, View source) {
    this.target = target;

    target.rl_clear_msg = Utils.findRequiredViewAsType(source, R.id.rl_clear_msg, "field 'rl_clear_msg'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForumMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_clear_msg = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rl_finish = null;
  }
}
