/*
 * Connects RecordAudioActivity's view fields to the views in a given view tree, and sends clicks
 * on three of those views to the activity's onClick. It can later undo all of this. The
 * constructor looks up each required view by id and assigns it to the activity. For ll_yuyintiao,
 * ll_delete and rl_finish it also keeps the raw View in a field of this class, so unbind can still
 * remove their listeners after the activity's own fields have been nulled. unbind works only once.
 * It nulls target before anything else, so a second call throws.
 */
package com.pelmevex.app101945.activity.My;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class RecordAudioActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how the
   * binding is marked as cleared.
   */
  public RecordAudioActivity target;

  /**
   * This view and the two below are kept only so that unbind can detach their click listeners.
   */
  public View viewFinish;

  public View viewDelete;

  public View viewYuyintiao;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups below will fail.
   */
  @UiThread
  public RecordAudioActivity_ViewBinding(RecordAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is missing from source, and each cast throws if
   * the view has a different type. The quoted string names the field in that error.
   */
  @UiThread
  public RecordAudioActivity_ViewBinding(final RecordAudioActivity target, View source) {
    this.target = target;

    View view;
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    target.tv_text_time = Utils.findRequiredViewAsType(source, R.id.tv_text_time, "field 'tv_text_time'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // Clickable views are looked up once as a plain View, then cast for the activity's field. The
    // uncast reference is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
    target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
    viewYuyintiao = view;
    // All three listeners call the same target.onClick, so the activity must tell the sources
    // apart by v's id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_yuyin_time = Utils.findRequiredViewAsType(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
    target.btn_play_anim = Utils.findRequiredViewAsType(source, R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
  }

  /**
   * The order of steps matters: target is cleared first so that a repeated call fails fast, then
   * the activity's fields are nulled, then the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordAudioActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btn_record = null;
    target.tv_text_time = null;
    target.ll_time = null;
    target.tv_second = null;
    target.ll_yuyintiao = null;
    target.tv_description = null;
    target.ll_delete = null;
    target.tv_yuyin_time = null;
    target.btn_play_anim = null;
    target.rl_finish = null;
    target.tv_tips = null;
    target.img_head = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // before the stored view is released.
    viewYuyintiao.setOnClickListener(null);
    viewYuyintiao = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
