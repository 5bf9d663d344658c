/*
 * Fills the activity's seven annotated view fields from a root view and clears them again,
 * following the ButterKnife binder pattern. The constructor looks up each id and fails if a view
 * is missing or has a different type. unbind drops both the fields and the reference to the
 * activity.
 */
package com.pelmevex.app101945.activity.video;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.video.edit.TwoSideSeekBar;
import com.pelmevex.app101945.wedgit.listVideo.widget.TextureVideoView;

public class EditVideoActivity_ViewBinding implements Unbinder {
    private EditVideoActivity target;

    /**
     * Each lookup passes the field's name for its error message, so a layout that lacks one of
     * these ids points to the field that needed it.
     */
    public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
        this.target = target;

        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TextureVideoView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TwoSideSeekBar.class);
    }

    @Override
    public void unbind() {
        EditVideoActivity target = this.target;
        // A second unbind throws, because the first call sets target to null. The fields are
        // cleared only after this check passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFinish = null;
        target.tvTitle = null;
        target.btnCommit = null;
        target.toolbar = null;
        target.videoView = null;
        target.recyclerView = null;
        target.seekBar = null;
    }
}
