/*
 * Hosts the forum plate screen: init shows a ForumPlateFragment in the container and registers on
 * the app bus. Opening with the is_from_publish flag, or receiving a ForumRefreshEvent, switches
 * to tab 4. Back navigation resets the shared fake data.
 */
package com.pelmevex.app101945.activity.Forum;

import publishevent.ForumRefreshEvent;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.forum.ForumPlateFragment;
import com.pelmevex.app101945.newforum.utils.FakeDataManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.TabNavigator;
import com.wangjing.utilslibrary.LogUtil;

public class ForumPlateActivity extends BaseActivity {

    public ForumPlateFragment plateFragment;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_plate);
        // Registered here and unregistered in onDestroy; the two calls must stay paired as the
        // activity is created and destroyed.
        MyApplication.getBus().register(this);
        setSlideBack();
        plateFragment = ForumPlateFragment.newInstance("", false,getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, plateFragment);
        checkFromPublish();
    }

    // Opened right after publishing: switch to tab 4
    public final void checkFromPublish() {
        if (getIntent() != null && getIntent().getBooleanExtra("is_from_publish", false)) {
            TabNavigator.instance.navigateToTab(mContext, 4);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the FakeDataManager singleton is cleared when
        // the user leaves this screen with back.
        FakeDataManager.getInstance().resetData();
    }

    @Override
    public void onDestroy() {
        LogUtil.e(getClass().getName(), "activity destroy");
        MyApplication.getBus().unregister(this);
        super.onDestroy();

    }

    /**
     * Handles ForumRefreshEvent from the bus registered in init and jumps to tab 4, as a publish
     * launch does.
     */
    public void onEvent(ForumRefreshEvent event) {
        TabNavigator.instance.navigateToTab(mContext, 4);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets checkFromPublish read the new intent's extras instead
        // of those from the launch that created the activity.
        setIntent(intent);
        checkFromPublish();
    }
}
