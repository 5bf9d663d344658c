package com.pelmevex.app101945.activity.Forum;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.wedgit.dialog.RewardListDialog;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A post's reward list: the list (RewardListDialog) of the post it is opened with (extras tid and
 * type, 1 a thread, 2 a pai); closing the list closes the screen.
 */
public class RankListActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        final RewardListDialog list = new RewardListDialog();
        list.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                if (fragment == list) {
                    finish();
                }
            }
        }, false);
        list.show(getSupportFragmentManager(), "reward_list");
    }
}
