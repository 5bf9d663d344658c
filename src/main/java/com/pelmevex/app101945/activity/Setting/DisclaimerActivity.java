/*
 * Shows a static disclaimer page: it reads a bundled asset file, renders it into a TextView as
 * HTML or plain text, and closes on the toolbar back button or the system back key. The view
 * fields are filled by ButterKnife through the generated DisclaimerActivity_ViewBinding, so `init`
 * must set the layout before binding and bind before touching any field.
 */
package com.pelmevex.app101945.activity.Setting;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.util.DisplayUtil;

public class DisclaimerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be inflated before `ButterKnife.bind`, because binding looks up the ids
        // inside it; reversing the two would make the lookups fail.
        setContentView(R.layout.activity_disclaimer);
        setSlideBack();
        // Bind views
        ButterKnife.bind(this);

        // Remove the toolbar's content insets
        toolbar.setContentInsetsAbsolute(0, 0);

        String content = DisplayUtil.readAssetText(this, "mianzeshenming.html");
        // Any content containing the substring "html", such as an `<html>` tag, is parsed as HTML;
        // other content is shown verbatim, so plain text is not run through the HTML parser.
        if (content.contains("html")) {
            // The two-argument `Html.fromHtml` overload exists only from API 24 (N); older devices
            // fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDisclaimer.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));

            } else {
                tvDisclaimer.setText(Html.fromHtml(content));
            }
        } else {
            tvDisclaimer.setText(content);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Finishes directly instead of calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
