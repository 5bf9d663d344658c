/*
 * Screen for choosing an address. It reads a groupId extra and lets the user open
 * PickAddressActivity by tapping the address text. When that screen returns a result, it shows the
 * picked place's name. init must find the views before initListeners attaches the click handlers
 * to them.
 */
package com.pelmevex.app101945.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;

public class NewGroupAddressActivity extends BaseActivity implements View.OnClickListener {
    private String groupId;

    private Toolbar toolbar;
    private TextView addressView;
    private Button nextButton;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group_address);
        setSlideBack();
        initViews();
        if (getIntent() != null) {
            // groupId stays null when the intent has no such extra.
            groupId = getIntent().getStringExtra("groupId");
        }
        initListeners();
        loadData();
    }

    @Override
    protected void setAppTheme() {

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        addressView = (TextView) findViewById(R.id.tv_address);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    private void initListeners() {
        setBaseBackToolbar(toolbar, "");
        addressView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                break;
            case R.id.tv_address:
                openAddressPicker();
                break;
        }
    }

    private void openAddressPicker() {
        Intent intent = new Intent(this, PickAddressActivity.class);
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request 100 is used; a missing or empty name leaves the
        // address text unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");

            if (!TextUtils.isEmpty(name)) {
                addressView.setText(name);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void loadData() {

    }
}
