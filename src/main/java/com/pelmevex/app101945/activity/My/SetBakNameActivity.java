/*
 * The save button drives one request through HttpCallback. onSuc posts the event and closes the
 * screen. onFail shows the generic request-failed string, and onOtherRet shows the server's own
 * message. In both failure cases the screen stays open, so the user can edit and save again.
 * onAfter does nothing.
 */
package com.pelmevex.app101945.activity.My;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import api.UserApi;
import callback.HttpCallback;
import http.HttpClient;
import remark.RemarkEvent;
import retrofit2.Call;

/**
 * Sets the remark name the signed-in user gives another user (user_id), starting from user_name;
 * a saved remark is posted as a RemarkEvent for the pages that show it.
 */
public class SetBakNameActivity extends BaseActivity {

    public EditText nameEdit;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_bak_name);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "设置备注");
        // A missing user_id reads as 0 and is still sent to setRemark unchanged.
        final int userId = getIntent().getIntExtra("user_id", 0);
        nameEdit = findViewById(R.id.et_bak_name);
        nameEdit.setText(getIntent().getStringExtra("user_name"));
        findViewById(R.id.btn_save_bak_name).setOnClickListener(v -> {
            // Read at tap time, not in init, so the latest edits are sent. Trimming means an
            // all-blank entry goes out as an empty remark.
            final String remark = nameEdit.getText().toString().trim();
            HttpClient.getInstance().create(UserApi.class).setRemark(userId, remark).enqueue(new HttpCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> entity) {
                    // The event carries the same trimmed text that was sent. It was captured
                    // before the request, so listeners see exactly what the server was given.
                    MyApplication.getBus().post(new RemarkEvent(remark));
                    finish();
                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
                    Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onOtherRet(BaseEntity<String> entity, int errCode) {
                    // Shows the message text the server returned along with its non-success code.
                    Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                }
            });
        });
    }
}
