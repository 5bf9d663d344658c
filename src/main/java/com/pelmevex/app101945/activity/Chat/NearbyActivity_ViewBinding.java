/*
 * Connects NearbyActivity's five annotated view fields to the views in its layout, and clears them
 * again on unbind.
 */
package com.pelmevex.app101945.activity.Chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  /**
   * Looks up each view by id in source and casts it; findRequiredViewAsType throws when a view is
   * missing or has the wrong type, and names the field in the message.
   */
  public NearbyActivity_ViewBinding(NearbyActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_nearby, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearbyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.rl_finish = null;
    target.rl_select = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
  }
}
