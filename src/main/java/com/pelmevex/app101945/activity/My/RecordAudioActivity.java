/*
 * Inflates activity_record_audio and binds the view fields to it through ButterKnife. The only
 * handled tap is on rl_finish, which closes the screen.
 */
package com.pelmevex.app101945.activity.My;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * The older build's voice recording screen, which nothing opens: its layout with the views its
 * binding names; back closes it.
 */
public class RecordAudioActivity extends BaseActivity {
    Button btn_record;
    TextView tv_text_time;
    LinearLayout ll_time;
    TextView tv_second;
    LinearLayout ll_yuyintiao;
    TextView tv_description;
    LinearLayout ll_delete;
    TextView tv_yuyin_time;
    Button btn_play_anim;
    LinearLayout rl_finish;
    TextView tv_tips;
    ImageView img_head;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_audio);
        // Binding must come after setContentView so that the views it looks up already exist in
        // the window.
        ButterKnife.bind(this);
    }

    /**
     * Only the rl_finish id is acted on. A tap on any other view passed here does nothing, so new
     * buttons need their own branch.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            finish();
        }
    }
}
