/*
 * Connects the six views of HomeForumFragment and releases them later. The constructor looks up
 * each id in the given root view and assigns it to the matching fragment field; ButterKnife's
 * required lookup throws if a view is missing or of another type. unbind sets those fields to null
 * and can succeed only once.
 */
package com.pelmevex.app101945.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.qianfanyun.qfui.rlayout.RImageView;

public class HomeForumFragment_ViewBinding implements Unbinder {
  public HomeForumFragment fragment;

  @UiThread
  public HomeForumFragment_ViewBinding(HomeForumFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.rl_top_forum = Utils.findRequiredViewAsType(source, R.id.rl_top_forum, "field 'rl_top_forum'", RelativeLayout.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.img_forum = Utils.findRequiredViewAsType(source, R.id.img_forum, "field 'img_forum'", RImageView.class);
    fragment.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
    fragment.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeForumFragment target = this.fragment;
    // A second unbind throws, because the first call already set fragment to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Once these fields are null, the fragment's null checks on swipeRefreshLayout and
    // recyclerView decide whether late callbacks still touch the views.
    target.recyclerView = null;
    target.rl_top_forum = null;
    target.swipeRefreshLayout = null;
    target.img_forum = null;
    target.tv_forum_name = null;
    target.tv_describe = null;
  }
}
