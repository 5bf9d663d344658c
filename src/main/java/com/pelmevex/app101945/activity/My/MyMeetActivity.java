/*
 * Shows the signed-in user's meet lists as tabs of MyMeetFragment pages in a ViewPager, with a
 * status drop-down that appears only when the account's meet mode is 1. Each page fragment gets
 * the shared status listener. When a page reports a status, the activity shows the status row,
 * creates the MeetStatusPopup on first use and passes the status on. Picking an entry in the popup
 * sets the row label and calls setType on every page, current page first. The arrow icon and the
 * isDropped flag are kept in step by toggleDropDown and by the popup's dismiss listener.
 */
package com.pelmevex.app101945.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.fragment.my.MyMeetFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import account.AccountManager;

import popup.MeetStatusPopup;

public class MyMeetActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleTv;
    private QFSlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MeetPagerAdapter adapter;
    private LinearLayout statusLayout;
    private TextView statusTv;
    private ImageView statusIv;
    private MeetStatusPopup popupWindow;
    /**
     * Tracks whether the popup is open. It is cleared both in toggleDropDown and by the dismiss
     * listener, so after a dismissal from any path the next tap opens the popup again.
     */
    private boolean isDropped = false;
    private LinearLayout matchmakerLayout;
    /**
     * Handed to every page fragment through newInstance. The popup is built here, lazily, so
     * toggleDropDown can only work after this has run in mode 1; in any other mode the status row
     * is hidden and the popup is never built.
     */
    private MyMeetFragment.OnStatusChangeListener listener = new MyMeetFragment.OnStatusChangeListener() {
        @Override
        public void onStatusChange(int status) {
            // 模式为1时显示时间选择
            if (AccountManager.getInstance().getMeetMode() == 1) {
                statusLayout.setVisibility(View.VISIBLE);
                initPopup();
                statusTv.setText(getString(R.string.like_time));
                popupWindow.setMode(3);
                // The status reported by the fragment is forwarded on every call, so the popup
                // reflects whichever page reported last.
                popupWindow.setStatus(status);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    };

    private void initContent() {
        setBaseBackToolbar(toolbar, "我的邂逅");
        setUniversalTitle(titleTv);
        adapter = new MeetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // destroyed on each swipe.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
        if (getIntent() != null) {
            String typeStr = getIntent().getStringExtra("type");
            // A missing or empty extra defaults to "2", which falls to the else branch and opens
            // the first tab. A non-numeric extra makes Integer.valueOf throw
            // NumberFormatException.
            int type = Integer.valueOf(StringUtils.isEmpty(typeStr) ? "2": typeStr);
            // Maps the extra to a tab: type 0 opens index 2, the page whose bundle type is 0, and
            // type 3 opens index 3. Every other value, e.g. 1 or 2, opens index 0.
            if (type == 0) {
                viewPager.setCurrentItem(2);
            } else if (type == 3) {
                viewPager.setCurrentItem(3);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp_content);
        titleTv = findViewById(R.id.tv_toolbar_title);
        statusLayout = findViewById(R.id.ll_status_my_meet);
        statusTv = findViewById(R.id.tv_status_my_meet);
        statusIv = findViewById(R.id.iv_status_my_meet);
        matchmakerLayout = findViewById(R.id.fl_matchmaker_meet);
        matchmakerLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

            }
        });
        // Both the row and its arrow icon toggle the same popup.
        statusLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                toggleDropDown();
            }
        });
        statusIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                toggleDropDown();
            }
        });
    }

    /**
     * Opening swaps in the up arrow and anchors the popup below the status row; closing reverses
     * both. popupWindow must already exist, and only initPopup creates it.
     */
    private void toggleDropDown() {
        if (isDropped) {
            isDropped = false;
            popupWindow.dismiss();
            statusIv.setImageResource(R.mipmap.ic_forum_drop_down);
        } else {
            isDropped = true;
            statusIv.setImageResource(R.mipmap.ic_forum_drop_up);
            popupWindow.showAsDropDown(statusLayout);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        setSlideBack();
        // A signed-out user is sent to LoginActivity and this screen finishes without binding
        // views, so none of the view fields are set on that path.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            this.finish();
        } else {
            bindViews();
            initContent();
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds all page fragments up front and serves them from the list: three pages always, and a
     * fourth only when meet mode is 1.
     */
    public class MeetPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds four titles even when only three pages exist. getCount follows the fragment list,
         * so the fourth title is read only in mode 1.
         */
        private String[] titles = {mContext.getString(R.string.like_each_other), mContext.getString(R.string.my_like), mContext.getString(R.string.like_me), mContext.getString(R.string.special_remind)};
        private ArrayList<Fragment> fragments;

        public MeetPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            // In order, the pages carry bundle type 2, 1, 0 and, in mode 1, 3. initContent relies
            // on this order when it picks the starting tab.
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 2);
            fragments.add(MyMeetFragment.newInstance(bundle1, listener));
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 1);
            fragments.add(MyMeetFragment.newInstance(bundle2,listener));
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", 0);
            fragments.add(MyMeetFragment.newInstance(bundle3,listener));
            if (AccountManager.getInstance().getMeetMode() == 1) {
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type",3);
                fragments.add(MyMeetFragment.newInstance(bundle4,listener));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 read the list at the same index; any other position returns the
            // first fragment.
            switch (position) {
                case 0:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                case 3:
                    return fragments.get(3);
            }
            return fragments.get(0);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After the base class has handled the page, the fragment is also removed in a
            // separate transaction on its own FragmentManager, and that transaction is committed.
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction mCurTransaction = fragment.getFragmentManager().beginTransaction();
            mCurTransaction.remove(fragment);
            mCurTransaction.commit();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Builds the popup once and reuses it. The dismiss listener is set again on each call,
     * replacing the previous one with an equivalent.
     */
    private void initPopup() {
        if (popupWindow == null) {
            popupWindow = new MeetStatusPopup(mContext, new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String desc, Integer type) {
                    // desc becomes the row label, and type is pushed to the pages below.
                    statusTv.setText(desc);
                    popupWindow.dismiss();
                    // 刷新当前页
                    ((MyMeetFragment) adapter.fragments.get(viewPager.getCurrentItem())).setType(type);
                    // 刷新其余页
                    for (int i = 0; i < adapter.fragments.size(); i++) {
                        // Every page other than the current one gets the same type, so after the
                        // loop all pages, the current one included, share it.
                        if (i != viewPager.getCurrentItem()) {
                            ((MyMeetFragment) adapter.fragments.get(i)).setType(type);
                        }
                    }
                    return null;
                }
            });
        }

        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the flag and the arrow whenever the popup closes, including the dismiss
                // in the selection callback and the one in toggleDropDown.
                isDropped = false;
                statusIv.setImageResource(R.mipmap.ic_forum_drop_down);
            }
        });

    }
}
