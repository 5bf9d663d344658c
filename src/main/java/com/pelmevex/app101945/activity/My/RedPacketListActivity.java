/*
 * Shows a screen of two fragment pages in a ViewPager with a tab strip above it. It can also show
 * a tip bar whose button opens a URL in a web view. init sets the layout and binds the views with
 * ButterKnife before initView reads any field. initView reads two intent extras: a non-zero "type"
 * selects the second page, and a non-empty "url" makes the tip bar visible and wires its button.
 * The inner adapter creates each page fragment once and reuses it. When a page is destroyed, the
 * adapter also removes that fragment from its manager.
 */
package com.pelmevex.app101945.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.packet.RedPacketActivitiesFragment;
import com.pelmevex.app101945.fragment.packet.RedPacketShareFragment;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app101945.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.StringUtils;

import listener.NoDoubleClickListener;

public class RedPacketListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.tv_button)
    RTextView tv_button;
    /**
     * Created in initView. It caches the two page fragments for the ViewPager.
     */
    public RedPacketPagerAdapter pagerAdapter;



    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packet_list);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    private void initView() {
        setBaseBackToolbar(toolbar, mContext.getResources().getString(R.string.red_packet_list));
        // Defaults to 0, which keeps the first page, when there is no intent or no "type" extra.
        int type = 0;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        pagerAdapter = new RedPacketPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps the other page within range of the current one,
        // so both stay created.
        vpContent.setOffscreenPageLimit(2);
        // The tab strip is attached after the adapter is set, so it can read the page count and
        // titles.
        tabLayout.setViewPager(vpContent);
        // 当为现金红包页时设置页面位置为1
        if (type != 0) {
            vpContent.setCurrentItem(1);
        }
        setUniversalTitle(tvTitle);
        // A null or empty url hides the tip bar entirely. In that case the button gets no
        // listener.
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            rl_tip.setVisibility(View.GONE);
        } else {
            rl_tip.setVisibility(View.VISIBLE);
            //跳转网页
            tv_button.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {

                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // Passes the url captured in initView under the key "url". The web view
                    // activity is started from AppStateUtils' current context rather than from
                    // this activity directly.
                    Intent intent = new Intent(AppStateUtils.getCurrentContext(), SystemWebviewActivity.class);
                    intent.putExtras(bundle);
                    AppStateUtils.getCurrentContext().startActivity(intent);
                }
            });
        }

    }

    /**
     * Back closes this activity by calling finish() directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Serves exactly two pages. Position 1 is the share fragment, and every other position is the
     * activities fragment.
     */
    public class RedPacketPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Indexed by page position. Its length must stay equal to getCount, which is 2, or
         * getPageTitle will go out of bounds.
         */
        public String[] titles = {"活动红包", "现金红包"};
        public RedPacketActivitiesFragment activitiesFragment;
        public RedPacketShareFragment shareFragment;

        public RedPacketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * After the superclass's handling, the fragment is also removed through its own
         * FragmentManager in a separately committed transaction. getItem still returns the same
         * cached instance if the page is needed again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = ((Fragment) object);
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(fragment);
            trans.commit();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created lazily on first request and then reused. For example,
            // asking for position 1 twice returns the same RedPacketShareFragment.
            if (position == 1) {
                if (shareFragment == null) {
                    shareFragment = RedPacketShareFragment.newInstance();
                }
                return shareFragment;
            } else {
                if (activitiesFragment == null) {
                    activitiesFragment = RedPacketActivitiesFragment.newInstance();
                }
                return activitiesFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Any exception while restoring saved page state is printed and swallowed, so it does not
         * propagate out of the adapter.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets only the "url" extra. With no "type", the screen always opens on the first page, and an
     * empty url hides the tip bar.
     */
    public static void naveToActivity(Context context, String url) {
        Intent intent = new Intent(context, RedPacketListActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


}
