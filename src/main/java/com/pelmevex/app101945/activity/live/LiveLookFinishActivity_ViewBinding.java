/*
 * Binds five clickable views in the activity's layout to the activity's single onClick handler,
 * and releases them on unbind. The constructor looks up each view by id under a root view and
 * fails if one is missing. It wraps each click in a debouncing listener and keeps each view so
 * that unbind can later clear its listener. The target field marks whether the bindings are live,
 * so unbind works once and throws on a second call. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.pelmevex.app101945.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public final class LiveLookFinishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to detect that the
     * bindings were already cleared.
     */
    public LiveLookFinishActivity target;
    public View backIconView;
    public View reserveListButtonView;
    public View backButtonView;
    public View followButtonView;
    public View userButtonView;

    @UiThread
    public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity liveLookFinishActivity) {
        // Uses the decor view as the lookup root, so the activity's content view must already be
        // set or findRequiredView will not find the ids.
        this(liveLookFinishActivity, liveLookFinishActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LiveLookFinishActivity liveLookFinishActivity = this.target;
        // Runs only on the first unbind; afterwards target is null and control falls through to
        // the exception.
        if (liveLookFinishActivity != null) {
            this.target = null;
            // Each listener is removed before its view reference is dropped, so the view no longer
            // holds the anonymous listener that captures the activity.
            this.backIconView.setOnClickListener(null);
            this.backIconView = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
            this.userButtonView.setOnClickListener(null);
            this.userButtonView = null;
            this.followButtonView.setOnClickListener(null);
            this.followButtonView = null;
            this.reserveListButtonView.setOnClickListener(null);
            this.reserveListButtonView = null;
            return;
        }
        // Reached when unbind is called a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity liveLookFinishActivity, View view) {
        this.target = liveLookFinishActivity;
        // Throws if the id is absent under the root; the last argument only names the binding in
        // that error message.
        View backIcon = Utils.findRequiredView(view, R.id.iv_back_livelookfinish, "method 'onClick'");
        this.backIconView = backIcon;
        // The debouncing wrapper drops rapid repeat clicks before they reach doClick, so a double
        // tap triggers onClick once.
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                liveLookFinishActivity.onClick(v);
            }
        });
        // All five views forward to the same onClick, so the activity must tell them apart by view
        // id.
        View backButton = Utils.findRequiredView(view, R.id.btn_back_livelookfinish, "method 'onClick'");
        this.backButtonView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                liveLookFinishActivity.onClick(v);
            }
        });
        View userButton = Utils.findRequiredView(view, R.id.btn_user_livelookfinish, "method 'onClick'");
        this.userButtonView = userButton;
        userButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                liveLookFinishActivity.onClick(v);
            }
        });
        View followButton = Utils.findRequiredView(view, R.id.btn_follow_livelookfinish, "method 'onClick'");
        this.followButtonView = followButton;
        followButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                liveLookFinishActivity.onClick(v);
            }
        });
        View reserveListButton = Utils.findRequiredView(view, R.id.btn_go_reservetlist, "method 'onClick'");
        this.reserveListButtonView = reserveListButton;
        reserveListButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                liveLookFinishActivity.onClick(v);
            }
        });
    }
}
