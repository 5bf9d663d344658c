package com.pelmevex.app101945.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app101945.wedgit.dialog.PrivacyDialog;
import com.qianfanyun.base.base.BaseActivity;

import account.AccountManager;
import config.YoungModeState;
import storage.SpUtil;

/**
 * The launcher. Until the privacy policy is agreed it shows PrivacyDialog: allowing stores the
 * agreement and runs the SDK setup that waits for it; the other button goes on in basic mode.
 * Then the home screen opens: BaseFunctionActivity in basic mode, MainTabActivity otherwise.
 * Each start fetches the site's settings (AccountManager), which the home screens read. Opened
 * again with "update_config" (back from the background after 3 h) it updates them and closes;
 * with "again_open_ad" it closes, as there is no start ad to show.
 */
public class StartActivity extends BaseActivity {

    public PrivacyDialog privacyDialog;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView splash = new TextView(this);
        splash.setGravity(Gravity.CENTER);
        splash.setTextSize(24);
        splash.setTextColor(Color.parseColor("#333333"));
        splash.setBackgroundColor(Color.WHITE);
        splash.setText(R.string.app_name);
        setContentView(splash);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("again_open_ad", false)) {
            finish();
            return;
        }
        MyApplication.mIsConfigFirstConfig = false;
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        AccountManager.getInstance().getBaseSetting(null);
        if (intent.getBooleanExtra("update_config", false)) {
            finish();
            return;
        }
        if (AccountManager.isAgreePrivacy) {
            openHome();
        } else {
            showPrivacyDialog();
        }
    }

    public void showPrivacyDialog() {
        privacyDialog = new PrivacyDialog(this);
        privacyDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                AccountManager.isAgreePrivacy = true;
                ((MyApplication) getApplication()).lateInit();
                privacyDialog.dismiss();
                openHome();
            }
        });
        privacyDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Basic mode for this run only: the dialog asks again at the next start.
                YoungModeState.useBaseFunctionMode = true;
                privacyDialog.dismiss();
                openHome();
            }
        });
        privacyDialog.showPrivacyDialog();
    }

    public void openHome() {
        if (YoungModeState.useBaseFunctionMode) {
            startActivity(new Intent(this, BaseFunctionActivity.class));
        } else {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
