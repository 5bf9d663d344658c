/*
 * Shows the screen after a password update, where the close area and the confirm button each just
 * finish the activity. Views are bound right after the layout is set, and the click listeners are
 * attached only after that.
 */
package com.pelmevex.app101945.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

public class PswUpdateSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_confirm)
    VariableStateButton btnConfirm;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_psw_update_success);
        // Must follow setContentView, because the bound views are looked up in that layout and
        // would stay null before it.
        ButterKnife.bind(this);
        setSlideBack();
        rlFinish.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        // Both handled ids end in finish(); clicks from any other id do nothing.
        int vId = v.getId();
        if (vId == R.id.rl_finish) {
            finish();
        } else if (vId == R.id.btn_confirm) {
            finish();
        }
    }
}
