/*
 * Binds each view field of PersonArticleActivity by id and later releases it. The one-argument
 * constructor searches the window's decor view. The two-argument one fills all eight fields from
 * the given root, and findRequiredViewAsType throws an exception if a view is missing or has
 * another type. unbind clears the fields so the activity no longer holds the views.
 */
package com.pelmevex.app101945.activity.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PersonArticleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses this to reject a second call.
     */
    private PersonArticleActivity target;

    @UiThread
    public PersonArticleActivity_ViewBinding(PersonArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonArticleActivity_ViewBinding(PersonArticleActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception message if the lookup fails.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_article, "field 'backIv'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_article, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv'", RecyclerView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title_article, "field 'rl_title'", RelativeLayout.class);
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout_article, "field 'titlelayout'", RelativeLayout.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info_article, "field 'll_info'", LinearLayout.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_article, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.username_article, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails at the check above instead
        // of clearing the fields again.
        this.target = null;

        target.backIv = null;
        target.swipeRefreshLayout = null;
        target.rv = null;
        target.rl_title = null;
        target.titlelayout = null;
        target.ll_info = null;
        target.avatarIv = null;
        target.nameTv = null;
    }
}
