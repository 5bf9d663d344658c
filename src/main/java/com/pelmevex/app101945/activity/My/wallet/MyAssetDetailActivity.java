package com.pelmevex.app101945.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** Shows what it was opened with: the detail type (0 balance, 1 reward, 2 gold) and the gold name. */
public class MyAssetDetailActivity extends BaseActivity {

    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }
}
