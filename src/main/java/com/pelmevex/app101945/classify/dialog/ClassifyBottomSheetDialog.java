/*
 * Bottom sheet holding a two-page CustomViewPager, which ignores swipes by default: page 0 is a
 * manager fragment and page 1 a refresh fragment. Callers choose the page through showManage,
 * showRefresh or showAt; each stores the page index, entity and optional top state, then adds the
 * dialog with a transaction that tolerates state loss. onStart later applies these to the pager.
 * The child fragments receive the Handler and send codes back: 0 dismisses, 1 and 2 switch to page
 * 1 in that show mode, and 3 dismisses and posts a ClassifyRefreshEvent built from the entity.
 */
package com.pelmevex.app101945.classify.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app101945.classify.fragment.ClassifyManagerFragment;
import com.pelmevex.app101945.classify.fragment.ClassifyRefreshFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lib.app.core.event.classify.ClassifyRefreshEvent;

public class ClassifyBottomSheetDialog extends BottomSheetDialogFragment {

    private CustomViewPager viewPager;
    private ClassifyPagerAdapter pagerAdapter;
    /**
     * Page selected in onStart: 0 for the manager page, 1 for the refresh page.
     */
    private int pageIndex = 0;
    private int topLocation;
    private int topPosition;
    /**
     * True only after showAt; it makes onStart apply show mode 3 with the stored top state rather
     * than mode 1.
     */
    private boolean hasPendingPosition;
    private boolean topSelected;
    /**
     * Shared by both child fragments, through their creation bundles and later through
     * updateEntity.
     */
    private ClassifyBottomEntity bottomEntity;

    /**
     * Handed to both child fragments as their way to drive the dialog; it runs on the looper of
     * the thread that built this dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissAllowingStateLoss();
                    break;
                case 1:
                    // Show modes 1 and 2 also make an existing refresh fragment reload before the
                    // pager animates to it.
                    pagerAdapter.setShowMode(1);
                    viewPager.setCurrentItem(1, true);
                    break;
                case 2:
                    pagerAdapter.setShowMode(2);
                    viewPager.setCurrentItem(1, true);
                    break;
                case 3:
                    dismissAllowingStateLoss();
                    MyApplication.getBus().post(new ClassifyRefreshEvent(1, bottomEntity.getInfo_id(), bottomEntity.getPosition(), bottomEntity.getIndex()));
                    break;
            }
            return false;
        }
    });


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_classify_bottom_sheet, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while switching between
        // them.
        viewPager.setOffscreenPageLimit(2);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        /*
         * 改变弹框背景透明
         */
        final Window window = getDialog().getWindow();
        if (window != null) {
            View view = window.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                // Clearing the Material sheet container's background leaves only the inflated
                // layout's own background visible.
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(pageIndex);
            if (pagerAdapter != null) {
                // getItem builds each fragment only once, so the entity stored by the latest show
                // call is pushed into any existing fragments here.
                pagerAdapter.updateEntity();
                if (pageIndex == 1) {
                    // Page 0 gets no mode change; page 1 uses mode 3 with the top state after
                    // showAt and mode 1 otherwise, which reloads an existing refresh fragment.
                    if (hasPendingPosition) {
                        pagerAdapter.setShowMode(3);
                        pagerAdapter.setTopState(topLocation, topPosition, topSelected);
                    } else {
                        pagerAdapter.setShowMode(1);
                    }
                }
            }

        }

    }

    public void showManage(FragmentManager fm, ClassifyBottomEntity classifyBottomEntity) {
        // With a null manager or null entity the call does nothing; the isAdded check keeps a
        // second call from adding the dialog twice.
        if (fm != null && classifyBottomEntity != null) {
            pageIndex = 0;
            hasPendingPosition = false;
            bottomEntity = classifyBottomEntity;
            FragmentTransaction ft = fm.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getContext();

        }
    }

    public void showRefresh(FragmentManager fm, ClassifyBottomEntity classifyBottomEntity) {
        if (fm != null && classifyBottomEntity != null) {
            pageIndex = 1;
            hasPendingPosition = false;
            bottomEntity = classifyBottomEntity;
            FragmentTransaction ft = fm.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getContext();
        }
    }

    /**
     * Opens on the refresh page and stores the top location, position and selection for onStart to
     * pass on in mode 3.
     */
    public void showAt(FragmentManager fm, ClassifyBottomEntity classifyBottomEntity, int topLocation, int topPosition, boolean selected) {
        if (fm != null && classifyBottomEntity != null) {
            pageIndex = 1;
            hasPendingPosition = true;
            this.topLocation = topLocation;
            this.topPosition = topPosition;
            bottomEntity = classifyBottomEntity;
            topSelected = selected;
            FragmentTransaction ft = fm.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getContext();
        }
    }

    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {
        String[] titles = new String[]{"审核中", "显示中"};

        private ClassifyRefreshFragment refreshFragment;
        private ClassifyManagerFragment managerFragment;
        private int showMode;
        /**
         * Defaults used in the bundle when the refresh fragment is built before setTopState has
         * run.
         */
        private int topLocation = 1;
        private int topPosition = 0;
        private boolean topSelected;

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created once and cached, and its bundle snapshots the current mode,
            // entity and top state; later changes arrive only through the setters.
            if (position == 1) {
                if (refreshFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showMode", showMode);
                    bundle.putSerializable("bottomEntity", bottomEntity);
                    bundle.putSerializable("topLocation", topLocation);
                    bundle.putSerializable("topPosition", topPosition);
                    bundle.putBoolean("isSelected", topSelected);
                    refreshFragment = ClassifyRefreshFragment.newInstance(bundle, handler);
                }
                return refreshFragment;
            } else {
                if (managerFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bottomEntity", bottomEntity);
                    managerFragment = ClassifyManagerFragment.newInstance(bundle, handler);
                }
                return managerFragment;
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            // After the base removal, the fragment is also removed in a separate transaction on
            // its own manager.
            FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
            beginTransaction.remove(fragment);
            beginTransaction.commit();
        }


        /**
         * Left empty, so saved pager state is not restored and pages are rebuilt through getItem.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        public void setShowMode(int showMode) {
            // An existing fragment gets the mode directly and reloads unless the mode is 3;
            // without one, the mode is held for the next getItem bundle.
            if (refreshFragment != null) {
                refreshFragment.setShowMode(showMode);
                if (showMode != 3) {
                    refreshFragment.reload();
                }
            } else {
                this.showMode = showMode;
            }

        }

        public void setTopState(int topLocation, int topPosition, boolean topSelected) {
            if (refreshFragment != null) {
                refreshFragment.setTopState(topLocation, topPosition, topSelected);
            } else {
                this.topLocation = topLocation;
                this.topPosition = topPosition;
                this.topSelected = topSelected;
            }
        }

        public void updateEntity() {
            if (managerFragment != null) {
                managerFragment.setBottomEntity(bottomEntity);
            }
            if (refreshFragment != null) {
                refreshFragment.setBottomEntity(bottomEntity);
            }
        }
    }

}
