/*
 * Sets up the camera screen: it loads the layout, binds the views into the fields below with
 * ButterKnife, and wires only the back area, which finishes the activity. init must keep its
 * order, layout first, then binding, then the listener.
 */
package com.pelmevex.app101945.activity.photo.refactor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.camera.RecordButton;
import com.pelmevex.app101945.wedgit.camera.UnClickGLSurfaceView;
import com.pelmevex.app101945.wedgit.camera.filter.SingleLoopWrapContentRecyclerView;
import com.pelmevex.app101945.wedgit.camera.progress.SectionProgressBar;
import com.pelmevex.app101945.wedgit.camera.switchwheel.TextSwitchWheelView;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * The camera page: its controls are bound (NewCameraActivity_ViewBinding); the camera, its filters
 * and recording are not part of this build, so back is the control that works.
 */
public class NewCameraActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in init. They are package-private because
     * ButterKnife cannot assign private fields. Apart from rlBack, none of them is read here.
     */
    ConstraintLayout clRoot;
    UnClickGLSurfaceView glSurfaceView;
    RelativeLayout rlBack;
    LinearLayout llSwitchCamera;
    ImageView imvCameraBeauty;
    TextView tvCameraBeauty;
    LinearLayout llBeauty;
    LinearLayout llFilter;
    LinearLayout llClock;
    ImageView imvCameraFlash;
    LinearLayout llFlash;
    LinearLayout llCameraParam;
    TextView tvClock;
    TextView tvFilterDesc;
    SingleLoopWrapContentRecyclerView recyclerViewFilter;
    Button btnSpeedVerySlow;
    Button btnSpeedSlow;
    Button btnSpeedStandard;
    Button btnSpeedFast;
    Button btnSpeedVeryFast;
    RecordButton recordButton;
    LinearLayout llSpeed;
    SectionProgressBar sectionProgressBar;
    ImageView imvDeleteSection;
    ImageView imvNextStep;
    TextView tvRecordHint;
    TextSwitchWheelView switchWheelView;
    View wheelIndicator;
    LinearLayout llAlbum;
    ImageView imvAlbum;
    ViewStub viewStubFilter;
    ViewStub viewStubBrightness;

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_camera);
        // bind looks each view up in the layout that setContentView has just set, so it has to
        // come after that call. Without it rlBack is still null on the next line and init throws.
        ButterKnife.bind(this);
        rlBack.setOnClickListener(v -> finish());
    }
}
