/*
 * Connects ForumPlateActivity's fifteen view fields to a layout and later releases them. The
 * constructor stores the activity as target and gives each field the result of c.a, called with
 * the source view, that field's layout id, a description naming the field and the field's expected
 * class. a() is the release step and nulls the same fifteen fields. Construct once the layout
 * exists, then call a() at most once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.pelmevex.app101945.activity.Forum;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.AlphaMaskLayout;
import com.pelmevex.app101945.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app101945.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app101945.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app101945.wedgit.QFSwipeRefreshLayout;

import ru.noties.scrollable.ScrollableLayout;

public class ForumPlateActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until a() runs; null afterwards marks the bindings as released.
     */
    private ForumPlateActivity target;

    /**
     * Each of the fifteen fields is written with no condition, so all of target's view fields are
     * assigned by the time this constructor returns.
     */
    public ForumPlateActivity_ViewBinding(ForumPlateActivity target, View source) {
        this.target = target;

        target.tv_forum_name = c.a(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
        target.toolbar = c.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_finish = c.a(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.imv_filter = c.a(source, R.id.imv_filter, "field 'imv_filter'", ImageView.class);
        target.imv_collect = c.a(source, R.id.imv_collect, "field 'imv_collect'", ImageView.class);
        target.rl_toolbar = c.a(source, R.id.rl_toolbar, "field 'rl_toolbar'", DoubleTapRelativeLayout.class);
        target.iv_publish = c.a(source, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
        target.aml_layout = c.a(source, R.id.aml_layout, "field 'aml_layout'", AlphaMaskLayout.class);
        target.iv_forward = c.a(source, R.id.iv_forward, "field 'iv_forward'", ImageView.class);
        target.rv_content = c.a(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.tabLayout = c.a(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
        target.viewpager = c.a(source, R.id.viewpager, "field 'viewpager'", NoHScrollFixedViewPager.class);
        target.scrollable_layout = c.a(source, R.id.scrollable_layout, "field 'scrollable_layout'", ScrollableLayout.class);
        target.srf_refresh = c.a(source, R.id.srf_refresh, "field 'srf_refresh'", QFSwipeRefreshLayout.class);
        target.icon_share = c.a(source, R.id.icon_share, "field 'icon_share'", LinearLayout.class);
    }

    @Override
    public void a() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity.
        ForumPlateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated call stops at the check above rather
        // than running again.
        this.target = null;

        // Nulling every field drops the activity's references to its views, even if the activity
        // object itself stays alive.
        target.tv_forum_name = null;
        target.toolbar = null;
        target.rl_finish = null;
        target.imv_filter = null;
        target.imv_collect = null;
        target.rl_toolbar = null;
        target.iv_publish = null;
        target.aml_layout = null;
        target.iv_forward = null;
        target.rv_content = null;
        target.tabLayout = null;
        target.viewpager=null;
        target.scrollable_layout=null;
        target.srf_refresh=null;
        target.icon_share=null;
    }
}
