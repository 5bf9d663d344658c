/*
 * Second sign-up step: shows the phone number passed in the launching Intent, takes the typed SMS
 * code, and sends it with that phone to LoginApi.verifyPhoneCode. On a success callback it opens
 * RegistUserInfoActivity with the same phone and closes itself; the back bar simply finishes. The
 * phone read in init is held in a field because the click handler and the network callback both
 * need it later.
 */
package com.pelmevex.app101945.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import callback.HttpCallback;
import http.HttpClient;
import login.LoginApi;

/**
 * Register step 2: the SMS code sent to regist_phone is typed in and checked; a right one opens
 * the user-info step for that phone.
 */
public class RegistFillCodeActivity extends BaseActivity {

    private String phone;
    private EditText etCode;
    private View btnNext;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_code);
        setSlideBack();
        // The phone is read under regist_phone but forwarded later under regist_key_phone_number,
        // so the incoming and outgoing keys are separate contracts.
        phone = getIntent().getStringExtra("regist_phone");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        etCode = findViewById(R.id.et_code);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });
        findViewById(R.id.rl_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void verifyCode() {
        String code = etCode.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty: "  " becomes "", so only the
        // toast is shown and no request is sent.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.check_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled while the request is in flight to block a second submission; only
        // onAfter turns it back on.
        btnNext.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        HttpClient.getInstance().create(LoginApi.class).verifyPhoneCode(params).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                Intent intent = new Intent(RegistFillCodeActivity.this, RegistUserInfoActivity.class);
                intent.putExtra("regist_key_phone_number", phone);
                startActivity(intent);
                // Finishing after starting the next step keeps this screen off the back stack. The
                // response body is not inspected: reaching onSuc alone counts as a correct code.
                finish();
            }

            @Override
            public void onAfter() {
                btnNext.setEnabled(true);
            }
        });
    }
}
