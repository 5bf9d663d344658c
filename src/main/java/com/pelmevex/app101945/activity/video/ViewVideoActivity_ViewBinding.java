/*
 * Copies ten views from an inflated layout into fields of a ViewVideoActivity and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view by id and
 * casts it to the field's type. unbind() may run only once after that.
 */
package com.pelmevex.app101945.activity.video;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.FixedViewPager;

public class ViewVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value marks the bindings as already cleared.
   */
  private ViewVideoActivity target;

  /**
   * Each lookup throws if the id is missing from the view or the view is of the wrong type. The
   * quoted string names the field in that error.
   */
  public ViewVideoActivity_ViewBinding(ViewVideoActivity target, View view) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout must declare this id as a FixedViewPager for the cast to succeed.
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.tvEdit = Utils.findRequiredViewAsType(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(view, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.tvReasonDetail = Utils.findRequiredViewAsType(view, R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
    target.tvEditRight = Utils.findRequiredViewAsType(view, R.id.tv_edit_right, "field 'tvEditRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewVideoActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view.
    target.rlFinish = null;
    target.tvPosition = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tvEdit = null;
    target.rlBottom = null;
    target.tvReasonTitle = null;
    target.tvReasonDetail = null;
    target.tvEditRight = null;
  }
}
