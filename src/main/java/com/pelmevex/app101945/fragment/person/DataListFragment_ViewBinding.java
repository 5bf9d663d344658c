/*
 * Connects DataListFragment's fields to views under source and routes taps on tv_more, rl_photo
 * and ll_yuyintiao to target.onClick. The constructor assigns every field. Each lookup through
 * ButterKnife's Utils throws if its id is missing or the view has a different class. unbind nulls
 * every field, removes the three click listeners and clears target, so a second call throws. The
 * three clicks go through DebouncingOnClickListener, and all of them land in the fragment's single
 * onClick method.
 */
package com.pelmevex.app101945.fragment.person;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.labelLayout.LabelLayout;

/** Binds the @BindView fields and the @OnClick method of DataListFragment (written in ButterKnife's generated form). */
public class DataListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind clears it; that null is what makes a second unbind throw.
     */
    private DataListFragment target;
    /**
     * The three click views are kept here only so that unbind can remove their listeners.
     */
    private View viewRlPhoto;
    private View viewLlYuyintiao;
    private View viewTvMore;

    public DataListFragment_ViewBinding(final DataListFragment target, View source) {
        this.target = target;

        View view;
        // The string names the field in the exception thrown when the id is missing or the view
        // class does not match.
        target.rv_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.rv_jiaoyou_photo, "field 'rv_jiaoyou_photo'", RecyclerView.class);
        target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.lbl_label = Utils.findRequiredViewAsType(source, R.id.lbl_label, "field 'lbl_label'", LabelLayout.class);
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
        target.lineConstellation = Utils.findRequiredViewAsType(source, R.id.line_constellation, "field 'lineConstellation'", View.class);
        target.rl_constellation = Utils.findRequiredViewAsType(source, R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
        target.div_jiaoyou = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou, "field 'div_jiaoyou'", View.class);
        target.div_jiaoyou_age = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou_age, "field 'div_jiaoyou_age'", View.class);
        // A view with a click handler is first looked up as a plain View. It is then cast for the
        // field and saved for unbind, and its listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        viewTvMore = view;
        // DebouncingOnClickListener drops repeat clicks until it re-enables, then passes the
        // clicked view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so the listener keeps a reference to
                // the fragment until unbind removes it.
                target.onClick(p0);
            }
        });
        target.div_jiaoyou2 = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou2, "field 'div_jiaoyou2'", View.class);
        target.tv_declaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'tv_declaration'", TextView.class);
        target.rl_jiaoyou = Utils.findRequiredViewAsType(source, R.id.rl_jiaoyou, "field 'rl_jiaoyou'", RelativeLayout.class);
        target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
        target.ll_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_info, "field 'll_jiaoyou_info'", LinearLayout.class);
        target.div_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou_info, "field 'div_jiaoyou_info'", View.class);
        // The two auth blocks are bound as LinearLayout under ll_ ids; a layout change to another
        // class would throw here.
        target.vs_auth_info = Utils.findRequiredViewAsType(source, R.id.ll_auth_info, "field 'vs_auth_info'", LinearLayout.class);
        target.vs_auth_jiaoyou = Utils.findRequiredViewAsType(source, R.id.ll_auth_jiaoyou, "field 'vs_auth_jiaoyou'", LinearLayout.class);
        target.v_bottom_gradient = Utils.findRequiredViewAsType(source, R.id.v_bottom_gradient, "field 'v_bottom_gradient'", View.class);
        // vs_info is bound as a ViewStub, so this field holds the stub itself.
        target.vs_info = Utils.findRequiredViewAsType(source, R.id.vs_info, "field 'vs_info'", ViewStub.class);
        target.btn_play_anim = Utils.findRequiredViewAsType(source, R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
        // Same pattern as tv_more: the view is looked up once, cast, saved for unbind and routed
        // to onClick.
        view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'onClick'");
        target.rl_photo = Utils.castView(view, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
        viewRlPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_photo, "field 'll_jiaoyou_photo'", LinearLayout.class);
        target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
        // The third click source follows the same pattern and calls the same onClick method.
        view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
        target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
        viewLlYuyintiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_yuyin = Utils.findRequiredViewAsType(source, R.id.rl_yuyin, "field 'rl_yuyin'", RelativeLayout.class);
        target.div_yuyin = Utils.findRequiredViewAsType(source, R.id.div_yuyin, "field 'div_yuyin'", View.class);
        target.tv_yuyin_time = Utils.findRequiredViewAsType(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
    }

    @Override
    public void unbind() {
        DataListFragment target = this.target;
        // A second unbind fails here instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding no longer holds the fragment.
        this.target = null;

        // Every bound field is nulled, so the fragment keeps no view references after unbind.
        target.rv_jiaoyou_photo = null;
        target.ll_age = null;
        target.lbl_label = null;
        target.ll_tags = null;
        target.svRoot = null;
        target.tv_gender = null;
        target.tv_age = null;
        target.tv_constellation = null;
        target.lineConstellation = null;
        target.rl_constellation = null;
        target.div_jiaoyou = null;
        target.div_jiaoyou_age = null;
        target.tv_more = null;
        target.div_jiaoyou2 = null;
        target.tv_declaration = null;
        target.rl_jiaoyou = null;
        target.iv_loading = null;
        target.ll_jiaoyou_info = null;
        target.div_jiaoyou_info = null;
        target.vs_auth_info = null;
        target.vs_auth_jiaoyou = null;
        target.v_bottom_gradient = null;
        target.vs_info = null;
        target.btn_play_anim = null;
        target.rl_photo = null;
        target.ll_jiaoyou_photo = null;
        target.tv_photo_num = null;
        target.ll_yuyintiao = null;
        target.rl_yuyin = null;
        target.div_yuyin = null;
        target.tv_yuyin_time = null;

        // Removing the listeners ends the views' hold on the anonymous listeners and, through
        // them, on the fragment.
        viewRlPhoto.setOnClickListener(null);
        viewRlPhoto = null;
        viewLlYuyintiao.setOnClickListener(null);
        viewLlYuyintiao = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
    }
}
