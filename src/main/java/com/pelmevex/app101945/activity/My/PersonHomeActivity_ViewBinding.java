/*
 * Binds PersonHomeActivity's views by id from a view tree into its fields. It routes six clickable
 * views (follow button, say-hi, gift, active, share and finish) to the activity's single onClick
 * through debouncing listeners. Each clickable view is also kept in a field of its own so unbind
 * can detach its listener. The one-argument constructor searches the window's decor view, so the
 * activity's layout must be set first. unbind nulls every bound field, clears all six listeners
 * and drops the target; calling it twice throws.
 */
package com.pelmevex.app101945.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

/** Binds the @BindView fields and the @OnClick method of PersonHomeActivity (written in ButterKnife's generated form). */
public class PersonHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; null means unbind has already run.
     */
    private PersonHomeActivity target;
    /**
     * Held only for unbind, one per clicked view. These names follow the view ids, not the
     * activity's field names; for example, btTopFollow's view is stored in viewBtCareTop.
     */
    private View viewBtCareTop;
    private View viewIvActiveCompany;
    private View viewIvSayhiCompany;
    private View viewRlShare;
    private View viewIvGiftCompany;
    private View viewRlFinish;

    @UiThread
    public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
        // The decor view covers the whole window, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException that names the field when the id is missing
        // or the view's class does not match, so the layout and these types must change together.
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // activeView is bound to view_active_company, while ivActive below is bound to
        // iv_active_company; only the prefix of the two ids differs.
        target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
        target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
        viewIvSayhiCompany = view;
        // Every listener forwards to the same onClick, so the activity must tell the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
        target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
        viewIvGiftCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
        target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
        viewIvActiveCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        // The follow button's field is btTopFollow, but its id is bt_care_top.
        view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
        target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
        viewBtCareTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
        // ivTopAvatar is bound to the id iv_avatar.
        target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        viewRlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        // rl_finish is only a click target and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        viewRlFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonHomeActivity target = this.target;
        // A second call fails here, before anything is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so the check above trips on any later call.
        this.target = null;

        // Nulling the fields lets the views be freed along with the window even if the activity
        // object lives on.
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.activeView = null;
        target.ivSayhi = null;
        target.ivGift = null;
        target.ivActive = null;
        target.icon_arrow_left = null;
        target.icon_more = null;
        target.rl_title = null;
        target.btTopFollow = null;
        target.rv_header = null;
        target.tv_title_bakname = null;
        target.tv_title_username = null;
        target.ivTopAvatar = null;
        target.scrollableLayout = null;
        target.cl_root = null;
        target.flShopContainer = null;
        target.rl_share = null;
        target.divider_bottom = null;
        target.topSpace = null;
        target.ll_blacklist = null;
        target.iv_black_msg = null;
        target.tv_black_msg = null;

        // Each listener captures the target, so each one is removed to break the reference from
        // its view to the activity; the order of removal does not matter.
        viewBtCareTop.setOnClickListener(null);
        viewBtCareTop = null;
        viewIvActiveCompany.setOnClickListener(null);
        viewIvActiveCompany = null;
        viewIvSayhiCompany.setOnClickListener(null);
        viewIvSayhiCompany = null;
        viewRlShare.setOnClickListener(null);
        viewRlShare = null;
        viewIvGiftCompany.setOnClickListener(null);
        viewIvGiftCompany = null;
        viewRlFinish.setOnClickListener(null);
        viewRlFinish = null;
    }
}
