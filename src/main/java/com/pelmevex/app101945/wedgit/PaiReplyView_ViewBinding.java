/*
 * Fills PaiReplyView's eight view fields from its inflated layout and clears them again on unbind.
 * The constructor looks up each id in source and casts the view to the field's type; unbind nulls
 * the same fields and may run only once.
 */
package com.pelmevex.app101945.wedgit;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PaiReplyView_ViewBinding implements Unbinder {
  private PaiReplyView target;

  public PaiReplyView_ViewBinding(PaiReplyView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is missing or the
    // view has another type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", PasteEditText.class);
    target.cbEmoji = Utils.findRequiredViewAsType(source, R.id.cb_emoji, "field 'cbEmoji'", CheckBox.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
    target.llReplyRoot = Utils.findRequiredViewAsType(source, R.id.ll_reply_root, "field 'llReplyRoot'", LinearLayout.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.llEmojiRoot = Utils.findRequiredViewAsType(source, R.id.ll_emoji_root, "field 'llEmojiRoot'", LinearLayout.class);
    target.imvAt = Utils.findRequiredViewAsType(source, R.id.imv_at, "field 'imvAt'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaiReplyView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.cbEmoji = null;
    target.btnSend = null;
    target.emojiViewpager = null;
    target.llReplyRoot = null;
    target.circleIndicator = null;
    target.llEmojiRoot = null;
    target.imvAt = null;
  }
}
