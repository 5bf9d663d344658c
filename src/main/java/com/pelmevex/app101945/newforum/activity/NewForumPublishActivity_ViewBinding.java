/*
 * Binds the views of the post-writing screen to fields of NewForumPublishActivity and sends clicks
 * on thirteen of them to its onViewClicked; unbind undoes both. The constructor must run after the
 * layout is set, because each lookup is required and throws if the id is missing or the view has
 * another type. The clicked views are also kept here, but only so that unbind can take their
 * listeners off.
 */
package com.pelmevex.app101945.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.newforum.widget.ExpressionView;

public class NewForumPublishActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees that and throws.
     */
    private NewForumPublishActivity target;
    /**
     * Each of these thirteen fields holds a view that got a click listener, kept only so unbind
     * can remove it. tv_cancel is among them even though the activity has no field for it.
     */
    private View ivDashangView;
    private View tvCancelView;
    private View ivEmojeView;
    private View ivAtView;
    private View ivHuatiView;
    private View tvForumPreviewView;
    private View ivFengmianView;
    private View ivZaiyaoView;
    private View ivYingyueView;
    private View tvChooseAddressView;
    private View ivDeleteAddressView;
    private View tvChooseWatchLimitView;
    private View publishForumTitleView;

    @UiThread
    public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
        // Looks ids up from the window's decor view, so views anywhere in the activity's window
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step; a missing id or another view type throws an
        // IllegalStateException that names this field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click listener; the description string goes into the error message.
        view = Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publishForumTitle' and method 'onViewClicked'");
        // The cast for the field is checked on its own, so a wrong view type throws here rather
        // than failing later.
        target.publishForumTitle = Utils.castView(view, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
        publishForumTitleView = view;
        // Butterknife's debouncing listener shares one enabled flag across all its instances and
        // sets it again on the next main-loop pass. A double tap, or taps on two bound views in
        // the same pass, therefore reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All thirteen clickable views call this one method with the clicked view, so
                // onViewClicked receives the view itself and has to tell them apart.
                target.onViewClicked(clicked);
            }
        });
        // Field only; no click is bound.
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forum_preview, "field 'tv_forum_preview' and method 'onViewClicked'");
        target.tv_forum_preview = Utils.castView(view, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
        tvForumPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The blocks from here to iv_dashang repeat the same find, cast, keep and listen steps,
        // each for one ImageView.
        view = Utils.findRequiredView(source, R.id.iv_emoje, "field 'ivEmoje' and method 'onViewClicked'");
        target.ivEmoje = Utils.castView(view, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
        ivEmojeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
        target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
        ivAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_huati, "field 'ivHuati' and method 'onViewClicked'");
        target.ivHuati = Utils.castView(view, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
        ivHuatiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onViewClicked'");
        target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
        ivFengmianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zaiyao, "field 'ivZaiyao' and method 'onViewClicked'");
        target.ivZaiyao = Utils.castView(view, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
        ivZaiyaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yingyue, "field 'ivYingyue' and method 'onViewClicked'");
        target.ivYingyue = Utils.castView(view, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
        ivYingyueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dashang, "field 'ivDashang' and method 'onViewClicked'");
        target.ivDashang = Utils.castView(view, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
        ivDashangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fields only, with no listener; expression_view must be an ExpressionView in the layout,
        // or the cast throws.
        target.expression_view = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expression_view'", ExpressionView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Choosing and deleting the address are two views, each with its own listener, and both
        // end in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tv_choose_address' and method 'onViewClicked'");
        target.tv_choose_address = Utils.castView(view, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
        tvChooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_address, "field 'iv_delete_address' and method 'onViewClicked'");
        target.iv_delete_address = Utils.castView(view, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
        ivDeleteAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit' and method 'onViewClicked'");
        target.tv_choose_watch_limit = Utils.castView(view, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
        tvChooseWatchLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
        // Only a click is bound here, with no activity field, so the description names the method
        // alone and the error message says so if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so a second call
        // throws at once instead of clearing again.
        NewForumPublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the constructor gave the activity, so the activity keeps no
        // views past this point.
        target.recyclerView = null;
        target.publishForumTitle = null;
        target.rlTitleBar = null;
        target.tv_forum_preview = null;
        target.ivEmoje = null;
        target.ivAt = null;
        target.ivHuati = null;
        target.ivFengmian = null;
        target.ivZaiyao = null;
        target.ivYingyue = null;
        target.ivDashang = null;
        target.expression_view = null;
        target.llBottom = null;
        target.tv_choose_address = null;
        target.iv_delete_address = null;
        target.tv_choose_watch_limit = null;
        target.activityPublish = null;

        // Each listener holds the activity through its captured target, so taking the listener off
        // the view and clearing the kept view breaks that link too.
        ivDashangView.setOnClickListener(null);
        ivDashangView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivEmojeView.setOnClickListener(null);
        ivEmojeView = null;
        ivAtView.setOnClickListener(null);
        ivAtView = null;
        ivHuatiView.setOnClickListener(null);
        ivHuatiView = null;
        tvForumPreviewView.setOnClickListener(null);
        tvForumPreviewView = null;
        ivFengmianView.setOnClickListener(null);
        ivFengmianView = null;
        ivZaiyaoView.setOnClickListener(null);
        ivZaiyaoView = null;
        ivYingyueView.setOnClickListener(null);
        ivYingyueView = null;
        tvChooseAddressView.setOnClickListener(null);
        tvChooseAddressView = null;
        ivDeleteAddressView.setOnClickListener(null);
        ivDeleteAddressView = null;
        tvChooseWatchLimitView.setOnClickListener(null);
        tvChooseWatchLimitView = null;
        publishForumTitleView.setOnClickListener(null);
        publishForumTitleView = null;
    }
}
