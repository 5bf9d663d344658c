/*
 * Binds the preview screen's toolbar, counter text, finish area, delete button and pager into
 * PreviewPhotoActivity's fields by resource id, and nulls them on unbind. Each lookup checks the
 * view's type, so a layout without one of these ids, or with a view of another type, fails when
 * binding. The pager must be a MultiTouchViewPager, not a plain ViewPager.
 */
package com.pelmevex.app101945.activity.photo;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.photodraweeview.MultiTouchViewPager;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity activity;

  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity activity, View view) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tv_select = Utils.findRequiredViewAsType(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    activity.rl_finish = Utils.findRequiredViewAsType(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    activity.btn_del = Utils.findRequiredViewAsType(view, R.id.btn_del, "field 'btn_del'", Button.class);
    activity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewPhotoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first means any later unbind call throws instead of clearing again.
    this.activity = null;

    activity.toolbar = null;
    activity.tv_select = null;
    activity.rl_finish = null;
    activity.btn_del = null;
    activity.viewpager = null;
  }
}
