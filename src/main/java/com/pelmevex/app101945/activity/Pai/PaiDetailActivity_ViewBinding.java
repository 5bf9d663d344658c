/*
 * Connects a PaiDetailActivity to the views in its layout. The constructor looks up each required
 * view by resource id under the given root view and stores it, cast to its class, in the
 * activity's field of the same name. unbind later sets every one of those fields back to null. The
 * two calls are meant to pair: bind once through the constructor, then unbind once, because a
 * second unbind throws.
 */
package com.pelmevex.app101945.activity.Pai;

import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.pelmevex.app101945.wedgit.PasteEditText;

public class PaiDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null only while the bindings are live, and cleared by unbind so the binder no longer
	 * holds the activity.
	 */
	private PaiDetailActivity target;

	/**
	 * Each lookup searches source for the id and casts the view to the named class. If the id is
	 * absent or the view has another class, it throws IllegalStateException quoting the field
	 * text, so a layout missing any one of these ids fails at the first missing lookup.
	 */
	public PaiDetailActivity_ViewBinding(PaiDetailActivity target, View source) {
		// Stored before the lookups so unbind can reach the same activity later.
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
		target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
		target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

		target.rlPaiDetailLike = Utils.findRequiredViewAsType(source, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike'", RelativeLayout.class);
		// These fields' ids use a lin_poi_ prefix, unlike the pai names around them, so search the
		// layout by id rather than by field name.
		target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
		// The field is imgFace, but its id starts with et_, which is the only link to the layout.
		target.imgFace = Utils.findRequiredViewAsType(source, R.id.et_pai_face_img, "field 'imgFace'", ImageView.class);
		// The layout must declare this app widget, PasteEditText, or a subclass of it; a plain
		// EditText would fail the cast and throw.
		target.etReplay = Utils.findRequiredViewAsType(source, R.id.et_pai_detail_replay, "field 'etReplay'", PasteEditText.class);
		target.btnReplay = Utils.findRequiredViewAsType(source, R.id.btn_pai_detail_replay, "field 'btnReplay'", TextView.class);
		target.linReplay = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_replay, "field 'linReplay'", LinearLayout.class);

		target.imvWriteComment = Utils.findRequiredViewAsType(source, R.id.img_write_comment, "field 'imvWriteComment'", ImageView.class);
		target.relativeShare = Utils.findRequiredViewAsType(source, R.id.pai_share, "field 'relativeShare'", RelativeLayout.class);
		target.paiCommentNum = Utils.findRequiredViewAsType(source, R.id.pai_comment_num, "field 'paiCommentNum'", TextView.class);
		target.paiZanNum = Utils.findRequiredViewAsType(source, R.id.pai_zan_num, "field 'paiZanNum'", TextView.class);
		target.paiComment = Utils.findRequiredViewAsType(source, R.id.pai_comment, "field 'paiComment'", RelativeLayout.class);

		target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
		// Same rule for CircleIndicator: the view with this id must be that class or extend it.
		target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
		target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
		target.imgKeboard = Utils.findRequiredViewAsType(source, R.id.img_keyboard, "field 'imgKeboard'", ImageView.class);
		target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
		target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
		target.imvAt = Utils.findRequiredViewAsType(source, R.id.imv_at, "field 'imvAt'", ImageView.class);
		target.rlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_hint, "field 'rlRedPacketHint'", RelativeLayout.class);
		target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
		target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
		target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
	}

	@Override
	public void unbind() {
		// Copied to a local so the field can be cleared before the views are released.
		PaiDetailActivity target = this.target;
		// A repeated unbind lands here, so callers must unbind exactly once after binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each view field lets the views be collected even if the activity object lives
		// on. Code that reads these fields after unbind gets null.
		target.toolbar = null;
		target.rlShare = null;
		target.btnFinish = null;
		target.swiperefreshlayout = null;
		target.recyclerView = null;

		target.rlPaiDetailLike = null;
		target.linBottom = null;
		target.imgFace = null;
		target.etReplay = null;
		target.btnReplay = null;
		target.linReplay = null;

		target.imvWriteComment = null;
		target.relativeShare = null;
		target.paiCommentNum = null;
		target.paiZanNum = null;
		target.paiComment = null;

		target.emojiViewpager = null;
		target.circleIndicator = null;
		target.linFace = null;
		target.imgKeboard = null;
		target.imvComment = null;
		target.imvLike = null;
		target.imvAt = null;
		target.rlRedPacketHint = null;
		target.rlRedPacket = null;
		target.imvRedPacket = null;
		target.imvShareNew = null;
	}
}
