package com.pelmevex.app101945;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.wedgit.ModuleFragmentFactory;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

import config.YoungModeState;

/**
 * The home screen: one tab per module of the config's layout_setting, each built by
 * ModuleFragmentFactory, shown above a bottom bar of tab buttons. A module that gets no fragment
 * (e.g. "publish") gets no tab.
 */
public class MainTabActivity extends BaseActivity {

    public static final int COLOR_TAB_SELECTED = Color.parseColor("#4C9EE8");
    public static final int COLOR_TAB_NORMAL = Color.parseColor("#666666");

    public LinearLayout tabBar;
    /** Module positions that have a tab, in bar order, and their fragments. */
    public List<Integer> tabPositions = new ArrayList<>();
    public List<BaseHomeFragment> tabFragments = new ArrayList<>();
    public int currentTab = -1;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.tabcontent);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(this);
        tabBar.setId(android.R.id.tabs);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        // More tabs than a phone's width holds: the bar scrolls sideways.
        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabScroll.setFillViewport(true);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabScroll.setBackgroundColor(Color.WHITE);
        tabScroll.addView(tabBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        root.addView(tabScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        buildTabs();
        handleExtras(getIntent());
    }

    /** Creates the tab fragments and buttons from the config, dropping the ones of an earlier build. */
    public void buildTabs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            transaction.remove(old);
        }
        transaction.commitNowAllowingStateLoss();
        tabBar.removeAllViews();
        tabPositions.clear();
        tabFragments.clear();
        currentTab = -1;
        List<Module> modules = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int position = 0; position < modules.size(); position++) {
            BaseHomeFragment fragment = ModuleFragmentFactory.createModuleFragment(this, position);
            if (fragment == null) {
                continue;
            }
            final int tab = tabFragments.size();
            tabPositions.add(position);
            tabFragments.add(fragment);
            TextView button = new TextView(this);
            button.setText(modules.get(position).getTab_name());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setMinWidth(padding * 5);
            button.setSingleLine();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabBar.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (!tabFragments.isEmpty()) {
            selectTab(0);
        }
    }

    /** Shows the tab at this bar index; its fragment is added the first time. */
    public void selectTab(int tab) {
        if (tab < 0 || tab >= tabFragments.size() || tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments.get(currentTab));
        }
        BaseHomeFragment fragment = tabFragments.get(tab);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(android.R.id.tabcontent, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView button = (TextView) tabBar.getChildAt(i);
            button.setTextColor(i == tab ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
            button.setSelected(i == tab);
        }
    }

    /**
     * Switches to the tab of the module at this position of layout_setting.modules; a position
     * without a tab is ignored.
     */
    public void switchTab(int position) {
        selectTab(tabPositions.indexOf(position));
    }

    public int getCurrentModulePosition() {
        return currentTab < 0 ? -1 : tabPositions.get(currentTab);
    }

    /**
     * account_removed: the user was cleared, so the tabs are built again for the logged-out state.
     * should_login: the login screen is opened over the tabs.
     */
    public void handleExtras(Intent intent) {
        // Reaching this screen ends a young-mode conflict relaunch.
        YoungModeState.setConflict(false);
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("should_login", false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("account_removed", false)) {
            buildTabs();
        }
        handleExtras(intent);
    }
}
