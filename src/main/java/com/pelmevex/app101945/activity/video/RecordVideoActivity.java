/*
 * Runs a full-screen camera screen that records a short video on a long press or takes a photo on
 * a short tap, shows the result, and hands it back to the caller or on to PaiPublishActivity. init
 * checks login, reads the intent extras and runtime permissions, then registers with AppSettings;
 * only when onBaseSettingSucceed reports a pass are the views, camera preview and orientation
 * listener set up. Touch events on the record button drive MovieRecorderView, and recording end
 * goes through messageHandler to playVideo, while photos arrive through onPictureTaken. The shared
 * fields isReady, recordState and focusLostFlag tie these steps together and decide what the back,
 * choose and re-record buttons do.
 */
package com.pelmevex.app101945.activity.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.Pai.PaiPublishActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.util.AppSettings;
import com.pelmevex.app101945.util.DisplayUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import user.UserManager;
import com.pelmevex.app101945.video.MovieRecorderView;
import com.pelmevex.app101945.wedgit.listVideo.widget.ScalableTextureView;
import com.pelmevex.app101945.wedgit.listVideo.widget.TextureVideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordVideoActivity extends BaseActivity implements View.OnClickListener, AppSettings.BaseSettingListener {
    // data
    private MovieRecorderView recorderView;
    /**
     * When false the screen is photo-only: a long press never schedules startRecord and the hint
     * text is hidden at once.
     */
    private boolean isRecordVideo = true;
    /**
     * A value of 1 makes the choose button return the photo path as this activity's result instead
     * of the fromType routing.
     */
    private int webviewType = 0;
    /**
     * Set to 123 when a video has finished and to 122 when a photo was taken; the choose and
     * re-record buttons branch on it, and resetData does not clear it.
     */
    private int recordState = 0;
    private boolean pendingFlag = false;
    /**
     * Set by the first window focus loss; the next ACTION_UP that is not a tap then resets the
     * screen instead of stopping a recording, and clears the flag.
     */
    private boolean focusLostFlag = false;
    /**
     * Starts true and is cleared on the first focus loss, so onWindowFocusChanged acts only once
     * per instance.
     */
    private boolean awaitingFocusLoss = true;
    /**
     * True only when the activity was opened with ACTION_VIEW as the task root; back then uses
     * finishAndGoToMain instead of a plain finish.
     */
    private boolean isTaskRootLaunch = false;
    private String content, fromType;
    private OrientationEventListener orientationListener;
    /**
     * False from ACTION_DOWN until the matching ACTION_UP; goBack and finishWithVideo do nothing
     * while it is false.
     */
    private boolean isReady = true;
    /**
     * True while login is still needed, so onResume re-registers with AppSettings once the user
     * comes back logged in and the views are not built yet.
     */
    private boolean pendingLoginCheck = true;
    /**
     * Written by the recorder progress callback; the shown code does not read it back.
     */
    private int recordProgress = 0;
    /**
     * Used only for the Y offset of the two-finger focus point in RecordTouchListener.
     */
    private int screenWidth;
    private int photoNum;
    private int addPosition;
    //view
    private RelativeLayout cameraLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout recordLayout;
    private RelativeLayout backLayout;
    private RelativeLayout bottomBackLayout;

    private View recordCenter;
    private CircleProgressBar progressBar;
    private RelativeLayout chooseLayout;
    private ImageView displayImage;
    private TextureVideoView videoView;
    private RelativeLayout bottomChooseLayout;
    private ImageView chooseImage;
    private ImageView recordAgainImage;
    private TextView hintText;
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator progressAnimator;
    /**
     * Runs on the thread that creates the activity; TIME_ACTION is sent both by a long enough
     * release and by the recorder's own finish callback, while PROGRESS_ACTION has no branch here
     * and is dropped.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_ACTION: {
                    LogUtil.log("结束录制");
                    // Marks a finished video and disables the record button so no new press can
                    // start until resetData re-enables it.
                    recordState = 123;
                    recordLayout.setEnabled(false);
                    isReady = true;
                    progressBar.setProgress(0);
                    if (progressAnimator != null) {
                        progressAnimator.cancel();
                        progressAnimator = null;
                    }
                    // The 300 ms delay gives the recorder time after stopRecord before the file is
                    // opened for playback.
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playVideo(recorderView.getRecordFile().getPath());
                        }
                    }, 300);
                    break;
                }

            }
        }
    };
    /**
     * Asked for together on API 23 and later; any one that is missing holds back the whole setup.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Filled in init with only the permissions not yet granted, so the system dialog lists just
     * those.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before setContentView so the window flags are set before the layout is shown.
        hideSystemUi();
        setContentView(R.layout.activity_record_video);
        // A logged-out user is sent to LoginActivity and this screen closes at once, before any
        // extras or permissions are read.
        if(!UserManager.getInstance().isLogin()){
            startActivity(new Intent(mContext,LoginActivity.class));
            finish();
            return;
        }
        try {
            if (getIntent() != null) {
                isRecordVideo = getIntent().getBooleanExtra("is_record_video", true);
                webviewType = getIntent().getIntExtra("type_webview", 0);
                content = getIntent().getStringExtra("content");
                fromType = getIntent().getStringExtra("from_type");
                photoNum = getIntent().getIntExtra("PHOTO_NUM",-1);
                addPosition = getIntent().getIntExtra("ADD_POSITION",-1);
                // isTaskRootLaunch is only changed for ACTION_VIEW launches; other launches keep
                // the default false.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    if (isTaskRoot()) {
                        isTaskRootLaunch = true;
                    } else {
                        isTaskRootLaunch = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading extras leaves the fields read so far and sets content to
            // an empty string.
            content = "";
        }

        if(mLoadingView!=null){
            mLoadingView.showLoading(false);
        }
        // Below API 23 permissions are granted at install time, so setup goes straight to the
        // login and settings step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() == 0) {
                checkLoginAndLoadSettings();
            } else {
                // Request code 0 is the only one handled in onRequestPermissionsResult.
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), 0);
            }
        } else {
            checkLoginAndLoadSettings();
        }
    }

    /**
     * Second login check before setup; on success it subscribes this activity to AppSettings,
     * whose callback onBaseSettingSucceed builds the camera UI.
     */
    private void checkLoginAndLoadSettings() {
        if(!UserManager.getInstance().isLogin()){
            if(mLoadingView!=null){
                mLoadingView.showFailed(1122);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            }
            // Keeps the retry path open: onResume will subscribe once the user returns logged in.
            pendingLoginCheck = true;
        }else {
            pendingLoginCheck = false;
            AppSettings.getInstance().setBaseSettingListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Starting from length > 0 makes an empty result, as from a cancelled request, count
            // as a refusal.
            boolean isAllSuccess = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllSuccess = false;
                    break;
                }
            }
            if (isAllSuccess) {
                checkLoginAndLoadSettings();
            } else {
                // On refusal only a toast is shown; the screen stays on the loading view and no
                // camera is opened.
                Toast.makeText(mContext, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBaseSettingSucceed(boolean pass) {
        LogUtil.d("onBaseSettingSucceed", "收到onBaseSettingSucceed ==" + pass);
        if (pass) {
            // Unsubscribes first so a later settings callback cannot run initView a second time.
            AppSettings.getInstance().setBaseSettingListener((AppSettings.BaseSettingListener) null);
            if(mLoadingView!=null){
                mLoadingView.dismissLoadingView();
            }
            initView();
            // The orientation listener needs the views from initView, since it rotates
            // cameraLayout.
            initOrientationListener();
        } else {
            if (mLoadingView != null){
                // On a failed settings check a click on the failure view asks AppSettings to
                // retry, which calls onBaseSettingSucceed again.
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettings.getInstance().retry();
                    }
                });
            }
        }
    }

    private void initOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Readings can arrive before initView has built the recorder; those are
                    // ignored.
                    if (recorderView != null) {
                        recorderView.setMediaRecorderOrientation(orientation);
                        updateCameraButtonRotation(orientation);
                    }
                }
            };
            orientationListener.enable();
        }
    }

    /**
     * Rotates the camera-switch button so it stays upright: device angles are bucketed into four
     * ranges, and the result is always the bucket's absolute angle of 0, 270, 180 or 90. Example:
     * reading 90 with the button at 0 gives bucket 1, oldRotation 0, targetRotate 270 - 0 = 270,
     * so rotation becomes 270; a later reading of 100 finds the button at 270 and computes 270 -
     * 270 = 0, so nothing changes.
     */
    private void updateCameraButtonRotation(int orientation) {
        int oldRotation = 0;

        int oldOrientation = (int)cameraLayout.getRotation();
        int newOrientation = 0;
        int targetRotate = 0;
        // A reading of -1, which OrientationEventListener reports when the device lies flat,
        // matches no range and keeps newOrientation 0, turning the button back upright.
        if (orientation <= 45 && orientation >= 0 || orientation > 315 && orientation <= 360) {  //竖屏
            newOrientation = 0;
            targetRotate = 0 - oldOrientation;
        } else if (orientation > 45 && orientation <= 135) { //横屏
            newOrientation = 1;
            targetRotate = 270 - oldOrientation;
        } else if (orientation > 135 && orientation <= 225) { //反向竖屏
            newOrientation = 2;
            targetRotate = 180 - oldOrientation;
        } else if (orientation > 225 && orientation <= 315) {  //反向横屏
            newOrientation = 3;
            targetRotate = 90 - oldOrientation;
        }

        // Maps the button's current rotation in degrees to a bucket index; any other angle is
        // treated as bucket 0.
        if(oldOrientation == 0){
            oldRotation = 0;
        }else if(oldOrientation == 180){
            oldRotation = 2;
        } else if(oldOrientation == 90){
            oldRotation = 1;
        } else if(oldOrientation == 270){
            oldRotation = 3;
        }

        // When the buckets differ the target is recomputed as absolute angle minus current
        // rotation, so the earlier targetRotate values are replaced here.
        if(oldRotation != newOrientation ){
            if(newOrientation == 0){
                targetRotate = 0;
            } else if(newOrientation == 1){
                targetRotate = 270;
            } else if(newOrientation == 2){
                targetRotate =180;
            } else if(newOrientation == 3){
                targetRotate = 90;
            }

            targetRotate = targetRotate - oldOrientation;
        }else {
            targetRotate = 0;
        }

        // A zero step skips setRotation, so repeated readings in the same range cause no view
        // updates.
        if (targetRotate != 0) {
            cameraLayout.setRotation(oldOrientation+targetRotate);
        }
        LogUtil.log("targetRotate====>" + targetRotate + "   orientation===>" + orientation);
    }

    /**
     * Sets full screen on API 12 to 18, and on API 19 and later also hides the navigation bar with
     * an extra visibility flag.
     */
    protected void hideSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= 0x00001000;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Binds the views, sizes the preview to 16:9, starts the camera preview and wires the record
     * button; it is called once, from onBaseSettingSucceed.
     */
    public void initView() {
        // Camera switching and both back buttons are clickable at once; the record button only
        // gets its touch listener later.
        findViewById(R.id.rl_camera).setOnClickListener(this);
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_camera);
        recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_record);
        progressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
        recordCenter = findViewById(R.id.record_center);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        bottomBackLayout = (RelativeLayout) findViewById(R.id.rl_bottom_back);
        chooseLayout = (RelativeLayout) findViewById(R.id.rl_choose);
        displayImage = (ImageView) findViewById(R.id.imv_display);
        videoView = (TextureVideoView) findViewById(R.id.video_view_display);
        bottomChooseLayout = (RelativeLayout) findViewById(R.id.rl_bottom_choose);
        chooseImage = (ImageView) findViewById(R.id.imv_choose);
        recordAgainImage = (ImageView) findViewById(R.id.imv_record_again);
        hintText = (TextView) findViewById(R.id.tv_hint);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        backLayout.setOnClickListener(this);
        bottomBackLayout.setOnClickListener(this);

        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recorderView.getLayoutParams();
        // Keeps the preview at 16:9 by letting it overflow the screen. Example: a 1080x1800 screen
        // (ratio 1.67) gets height 1080 / 9 * 16 = 1920; a 1080x2340 screen (ratio 2.17) gets
        // width 2340 / 16 * 9 = 1316. At a ratio equal to the constant neither size is changed.
        if (1.7777778f > (float) DisplayUtil.getScreenHeight(this) / DisplayUtil.getScreenWidth(this)){
            layoutParams.height = (int) ((float) DisplayUtil.getScreenWidth(this) / 9.0f * 16.0f);
        }else if(1.7777778f < (float) DisplayUtil.getScreenHeight(this) / DisplayUtil.getScreenWidth(this)){
            layoutParams.width = (int) ((float) DisplayUtil.getScreenHeight(this) / 16.0f * 9.0f);
        }

        // init must come before startPreview; a failing preview is only logged and the screen
        // stays up.
        recorderView.init();
        try {
            recorderView.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recorderView.setLayoutParams(layoutParams);
        // The record button ignores touches for the first 700 ms after setup.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordLayout.setOnTouchListener(new RecordTouchListener());
            }
        }, 700);

        // In video mode the hint stays for 3 seconds; photo mode hides it at once.
        if (isRecordVideo) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hintText.setVisibility(View.GONE);
                }
            }, 3000);
        } else {
            hintText.setVisibility(View.GONE);
        }

        recorderView.setOnRecordProgressListener(new MovieRecorderView.OnRecordProgressListener() {
            @Override
            public void onRecordProgress(int second, int current) {
                recordProgress = current;
                // Sent from the recorder's callback; posting through messageHandler moves it onto
                // the handler's thread.
                messageHandler.sendEmptyMessage(PROGRESS_ACTION);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a user who logged in from the failure view: setup restarts only if the views were
        // never built and a login was pending.
        if(UserManager.getInstance().isLogin()&&recorderView == null&&pendingLoginCheck) {
            pendingLoginCheck = false;
            if(mLoadingView!=null) {
                mLoadingView.showLoading(false);
            }
            AppSettings.getInstance().setBaseSettingListener(this);
        }
    }

    private void resetData() {
        resetData(true);
    }

    /**
     * Puts the screen back to the ready-to-shoot state: deletes any recorded file, stops recording
     * and animations, restores the hidden buttons, re-enables the record button disabled by
     * TIME_ACTION, and with repreview restarts the camera preview.
     */
    private void resetData(boolean repreview) {
        LogUtil.log("resetData");
        if (recorderView.getRecordFile() != null) {
            recorderView.getRecordFile().delete();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        backLayout.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        bottomBackLayout.setVisibility(View.VISIBLE);
        recordCenter.setScaleX(1.0f);
        recordCenter.setScaleY(1.0f);
        // stopRecord runs after the file delete and after the UI is restored; the preview is only
        // restarted after this stop.
        recorderView.stopRecord();
        isReady = true;
        recordProgress = 0;
        cameraLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        recordLayout.setEnabled(true);

        if (repreview) {
            try {
                recorderView.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stops any running recording and marks the screen ready so back navigation works after
        // the state is saved.
        isReady = true;
        if (recorderView != null) {
            recorderView.stopRecord();
        }
    }

    private static final int TIME_ACTION = 101;
    private static final int PROGRESS_ACTION = 100;

    long lastClickTime = 0L;

    /**
     * Treats calls within 1000 ms of the previous one as a double click; the timestamp is updated
     * on every call, so each call in a rapid run returns true.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000L;
    }

    @Override
    public void onDestroy() {
        // Stops orientation callbacks so they no longer reach the recorder after the activity is
        // destroyed.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    protected void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_camera:
                // The camera switch is also hidden by startRecord, so it can only be tapped while
                // no recording runs.
                recorderView.switchCamera();
                break;

            case R.id.rl_back:
                goBack();
                break;

            case R.id.rl_bottom_back:
                goBack();
                break;

            case R.id.imv_choose:
                // 123 means a video was finished, so the recorded file goes through
                // finishWithVideo; any other state is treated as a photo.
                if (recordState == 123) {
                    finishWithVideo(recorderView.getRecordFile().getPath());
                } else {
                    if (webviewType == 1) {
                        // Returns the photo path inside the intent that started this activity.
                        setResult(RESULT_OK, getIntent().putExtra("photo", recorderView.getPhotoFilePath()));
                        finish();
                    } else {
                        // The recorder is released before the photo is handed on, so the camera is
                        // not held by this screen after it finishes.
                        if (recorderView != null) {
                            recorderView.release();
                        }
                        // An empty fromType opens the publish screen with the photo added to the
                        // app-wide selection list MyApplication.getmSeletedImg.
                        if (StringUtils.isEmpty(fromType)) {
                            MyApplication.getmSeletedImg().add(recorderView.getPhotoFilePath());
                            Intent intent = new Intent(this, PaiPublishActivity.class);
                            intent.putExtra("content",content);
                            intent.putExtra("need_start_photo_select_activity",false);
                            intent.putExtra("isGoToMain",isTaskRootLaunch);
                            startActivity(intent);
                            finish();
                        }else if("from_forum".equals(fromType)){
                            // With addPosition left at -1 nothing is returned and the screen stays
                            // open.
                            if (-1 != addPosition) {

							    String thumbUrl =recorderView.getPhotoFilePath();

								if(!thumbUrl.startsWith("file://")) {
									thumbUrl = "file://".concat(thumbUrl);
								}
								MyApplication.getmSeletedImg().add(thumbUrl);


							    Intent intent = new Intent();
							    intent.putExtra("BACK_POSITION", addPosition);
							    setResult(RESULT_OK, intent);
							    finish();
                            }
                        }else if("from_edit_info".equals(fromType)){
                            // Same as the forum case but without a BACK_POSITION extra.
                            String thumbUrl =recorderView.getPhotoFilePath();

                            if(!thumbUrl.startsWith("file://")) {
                                thumbUrl = "file://".concat(thumbUrl);
                            }
                            MyApplication.getmSeletedImg().add(thumbUrl);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                }
                break;

            case R.id.imv_record_again:
                // 122 means the last capture was a photo, so the photo file is removed; otherwise
                // the recorded video file is.
                if (recordState == 122) {
                    File file = new File(recorderView.getPhotoFilePath());
                    if (file.exists()) {
                        File parent = file.getParentFile();
                        file.delete();
                        // java.io.File.delete on a directory only succeeds when it is empty, so
                        // the parent folder goes away only if the file was its last entry.
                        parent.delete();
                    }
                } else {
                    File file = recorderView.getRecordFile();
                    if (file.exists()) {
                        File parent = file.getParentFile();
                        file.delete();
                        parent.delete();
                    }
                }
                // resetData runs first so the preview restarts; the playback and image views are
                // hidden 400 ms later.
                resetData();
                LogUtil.log("resetData()======>imv_record_again");
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView.isPlaying()) {
                            videoView.stop();
                        }
                        videoView.setVisibility(View.GONE);
                        displayImage.setVisibility(View.GONE);
                        chooseLayout.setVisibility(View.GONE);
                        // Moves the buttons back from the offsets set by animateChooseButtons.
                        chooseImage.setTranslationX(0);
                        recordAgainImage.setTranslationX(0);
                    }
                }, 400);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 is the publish screen started by finishWithVideo; its result 111 is passed
        // on to this activity's caller.
        if (requestCode == 110 && resultCode == 111) {
            setResult(111);
            finish();
        }
    }

    /**
     * Tells a short tap (photo) from a long press (video) by time since ACTION_DOWN, handles
     * two-finger focus and vertical-drag zoom, and receives the taken photo.
     */
    class RecordTouchListener implements View.OnTouchListener, MovieRecorderView.OnTakePictureListener {
        /**
         * Y of the previous move event, used to find the direction of the last drag step.
         */
        private float lastY;
        /**
         * Y at ACTION_DOWN; zoom only starts once the finger is more than 50 px above it.
         */
        private float startY;
        /**
         * Time of ACTION_DOWN, or 0 after release; both the tap test and the recording length are
         * measured from it.
         */
        private long downTime;
        /**
         * Pending startRecord call, removed again if the press ends within 300 ms.
         */
        private Runnable longPressRunnable;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A second finger asks the recorder to focus at that finger's position, shifted by the
            // button's position and by screenWidth / 1.43 on Y.
            if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
                recorderView.focus(event.getX(1) + recordLayout.getX(), event.getY(1) + screenWidth / 1.43f + recordLayout.getY());
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Clearing isReady blocks goBack and finishWithVideo until this press ends.
                isReady = false;
                startY = event.getY();
                lastY = startY;
                downTime = System.currentTimeMillis();
                longPressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startRecord();
                    }
                };
                // Recording starts only if the finger is still down after 300 ms and the screen is
                // in video mode.
                if (isRecordVideo) {
                    messageHandler.postDelayed(longPressRunnable, 300);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release within 300 ms is a tap: a photo is taken at the real display size and
                // the pending recording start is cancelled.
                if (System.currentTimeMillis() - downTime < 300) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    if (Build.VERSION.SDK_INT >= 17) {
                        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    } else {
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    }
                    recorderView.takePicture(metrics.widthPixels, metrics.heightPixels, this);
                    if (longPressRunnable != null) {
                        messageHandler.removeCallbacks(longPressRunnable);
                    }
                } else {
                    // Reaching here means the press lasted 300 ms or more, so the recording may
                    // have started.
                    if (focusLostFlag == false) {
                        if (isRecordVideo) {
                            // Recording time is the press minus the 300 ms start delay and must
                            // exceed 1500 ms. Example: a 2000 ms press gives 1700 and is kept; a
                            // 1000 ms press gives 700 and is discarded as too short.
                            if (System.currentTimeMillis() - downTime - 300 > 1500) {
                                recorderView.stopRecord();
                                messageHandler.sendEmptyMessage(TIME_ACTION);
                            } else {
                                Toast.makeText(mContext, "时间太短", Toast.LENGTH_SHORT).show();
                                resetData();
                                LogUtil.log("resetData()======>时间太短");
                            }
                        }
                    } else {
                        // After the first focus loss the press is discarded and the flag cleared,
                        // so only this one release is affected.
                        resetData();
                        focusLostFlag = false;
                    }
                }
                // Reset after every release so the next press measures from its own ACTION_DOWN.
                downTime = 0;
                isReady = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Example: start 500 and current 440 is 60 px up, so zoom runs; if the last step
                // moved up (lastY 445) the factor is +0.02, otherwise -0.02.
                if (startY - event.getY() > 50) {
                    float factor;
                    if (lastY - event.getY() > 0) {
                        factor = 0.02f;
                    } else {
                        factor = -0.02f;
                    }
                    recorderView.setZoom(factor);
                }
                lastY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                LogUtil.log("action cancel resetdata");
                LogUtil.log("resetData()======>时间太短");
                // A cancelled gesture is treated like a discarded recording and restores the ready
                // state.
                resetData();
            }
            return true;
        }

        @Override
        public void onPictureTaken(Bitmap bitmap) {
            // The UI changes are posted to the UI thread, as the picture callback may not arrive
            // on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordState = 122;
                    // When the recorder reports orientation 22 the photo is cropped to fill the
                    // view, otherwise fitted whole.
                    if (recorderView.getmCurrentOrientation() == 22) {
                        displayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        displayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    showPhoto(bitmap);
                    showChooseButtons();
                }
            });
        }
    }

    /**
     * Hides the camera switch and back buttons, starts recording with a callback that sends
     * TIME_ACTION when the recorder finishes by itself, and starts both button animations.
     */
    private void startRecord() {
        LogUtil.logTag("checkDialog", "开始录制========>");
        cameraLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        bottomBackLayout.setVisibility(View.GONE);
        recorderView.record(new MovieRecorderView.OnRecordFinishListener() {
            @Override
            public void onRecordFinish() {
                messageHandler.sendEmptyMessage(TIME_ACTION);
            }
        });
        startScaleAnimation();
        startProgressAnimation();
    }

    private void startProgressAnimation() {
        // Progress is kept in milliseconds: with a 10 s maximum, max is 10000 and after 2.5 s the
        // bar shows 2500, a quarter.
        progressBar.setMax(recorderView.getRecordMaxTime() * 1000);
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", 0, recorderView.getRecordMaxTime() * 1000)//0 % 到100%
                .setDuration(recorderView.getRecordMaxTime() * 1000);
        progressAnimator.setInterpolator(new LinearInterpolator());

        progressAnimator.start();

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                progressBar.setProgress((int) value);
            }
        });
    }

    private void startScaleAnimation() {
        // Shrinks the button centre from full size to half over 600 ms; the update listener
        // applies each value to both X and Y scale.
        scaleAnimator = ObjectAnimator.ofFloat(recordCenter, "scale", 1.0f, 0.5f).setDuration(600);
        scaleAnimator.start();
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();

                recordCenter.setScaleX(value);
                recordCenter.setScaleY(value);
            }
        });
    }

    /**
     * Shows the taken bitmap in the choose layer and slides out the choose and re-record buttons.
     */
    private void showPhoto(Bitmap bitmap) {
        chooseLayout.setVisibility(View.VISIBLE);
        displayImage.setVisibility(View.VISIBLE);
        // An empty click listener makes the image take the clicks on it.
        displayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        displayImage.setImageBitmap(bitmap);
        showChooseButtons();
    }

    /**
     * Shows the recorded file in a fresh TextureVideoView sized from the recorder's dimensions,
     * hides the record controls, and starts playback 500 ms later.
     */
    private void playVideo(final String path) {
        chooseLayout.setVisibility(View.VISIBLE);
        // The old player view is removed and a new one inserted at index 0 so it sits behind the
        // buttons in chooseLayout.
        chooseLayout.removeView(videoView);
        videoView = new TextureVideoView(mContext);
        chooseLayout.addView(videoView, 0);
        recordLayout.setVisibility(View.GONE);
        bottomBackLayout.setVisibility(View.GONE);

        showChooseButtons();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        float videoWidth, videoHeight;
        // For recorder orientation 22 width and height are swapped before the content size is set.
        if (recorderView.getmCurrentOrientation() == 22) {
            videoWidth = recorderView.getmHeight();
            videoHeight = recorderView.getmWidth();
        } else {
            videoWidth = recorderView.getmWidth();
            videoHeight = recorderView.getmHeight();
        }
        videoView.setLayoutParams(layoutParams);
        videoView.setContentWidth((int) videoWidth);
        videoView.setContentHeight((int) videoHeight);
        videoView.setScaleType(ScalableTextureView.ScaleType.FILL_ALL);
        float screenWidth = rootLayout.getWidth();
        float screenHeight = rootLayout.getHeight();
        LogUtil.log("videoWidth---->" + videoWidth + "  videoHeight---->" + videoHeight + " screenWidth---->" + screenWidth + " screenHeight---->" + screenHeight);
        // For orientation 33 the video fills the width with height from the aspect ratio and is
        // centred. Example: root 1080 wide with a 1280x720 video gives height 1080 * 720 / 1280 =
        // 607; other orientations fill the whole root.
        if (recorderView.getmCurrentOrientation() == 33) {
            layoutParams.width = (int) (screenWidth);
            layoutParams.height = (int) (screenWidth * videoHeight / videoWidth);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            layoutParams.width = (int) (screenWidth);
            layoutParams.height = (int) (screenHeight);
        }
        videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }

            @Override
            public void onCompletion(MediaPlayer mp) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // The path is set 500 ms later, after the new view has been added and laid out.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(path);
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
        }, 500);
    }

    /**
     * Starts the slide-out and makes both buttons clickable; the listeners are only set here, so
     * they are inert before the first capture.
     */
    private void showChooseButtons() {
        animateChooseButtons();
        chooseImage.setOnClickListener(this);
        recordAgainImage.setOnClickListener(this);
    }

    private void animateChooseButtons() {
        // Each button moves a quarter of the screen width from centre: on a 1080 px screen
        // re-record goes 270 px left and choose 270 px right over 300 ms.
        float offset = DisplayUtil.getScreenWidth(this) / 4.0f;
        long duration = 300;
        ObjectAnimator.ofFloat(recordAgainImage, "translationX", 0, -offset).setDuration(duration).start();
        ObjectAnimator.ofFloat(chooseImage, "translationX", 0, offset).setDuration(duration).start();
    }


    @Override
    public void onBackPressed() {
        // A task-root ACTION_VIEW launch returns to the main screen instead of closing the task.
        if (isTaskRootLaunch) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs goBack first, which only closes the screen when no press is in progress; the
        // key is then passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // While a press is active isReady is false and this does nothing.
        if (isReady) {
            if (recorderView != null) {
                recorderView.release();
            }
            if (isTaskRootLaunch) {
                finishAndGoToMain();
            } else {
                finish();
            }
            // Applied after finish so the closing screen slides out to the top.
            overridePendingTransition(0, R.anim.slide_out_top);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The activity finishes whenever it stops, so returning to this screen always starts a new
        // instance.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus loss is handled; later ones are ignored because awaitingFocusLoss
        // stays false.
        if (!hasFocus && awaitingFocusLoss) {
            awaitingFocusLoss = false;
            focusLostFlag = true;
            LogUtil.logTag("checkDialog", "窗口焦点改变 hasFocus======>" + hasFocus);
            if (recorderView != null) {
                // Tells the recorder that a dialog has taken the focus.
                recorderView.setShowingDialog(true);
            }
        }
    }

    /**
     * Hands a finished video to the next step chosen by fromType, with orientation 2 if the player
     * view is wider than tall and 1 otherwise; it only acts while isReady is true.
     */
    private void finishWithVideo(String path) {
        if (isReady) {
            if (StringUtils.isEmpty(fromType)) {
                Intent intent = new Intent(this, PaiPublishActivity.class);
                intent.putExtra("origin_path", path);
                if (videoView.getWidth() > videoView.getHeight()) {
                    intent.putExtra("orientation", 2);
                } else {
                    intent.putExtra("orientation", 1);
                }
                intent.putExtra("need_start_photo_select_activity", false);
                intent.putExtra("isGoToMain", isTaskRootLaunch);
                intent.putExtra("content",content);
                // Started for result with request 110, handled in onActivityResult.
                startActivityForResult(intent,110);
            } else if ("from_forum".equals(fromType)) {
                // Like the photo case, an unset addPosition returns nothing for the forum.
                if (-1 != addPosition) {
					if(!path.startsWith("file://")) {
						path = "file://".concat(path);
					}

					MyApplication.getmSeletedImg().add(path);

					Intent intent = new Intent();
					if (videoView.getWidth() > videoView.getHeight()) {
						intent.putExtra("orientation", 2);
					} else {
						intent.putExtra("orientation", 1);
					}
					intent.putExtra("VIDEO_PATH", path);
					intent.putExtra("BACK_POSITION", addPosition);
					setResult(RESULT_OK, intent);
					finish();
				}

			}else if("from_edit_info".equals(fromType)){
                if(!path.startsWith("file://")) {
                    path = "file://".concat(path);
                }

                MyApplication.getmSeletedImg().add(path);

                Intent intent = new Intent();
                if (videoView.getWidth() > videoView.getHeight()) {
                    intent.putExtra("orientation", 2);
                } else {
                    intent.putExtra("orientation", 1);
                }
                intent.putExtra("VIDEO_PATH", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // This finish runs after every branch, including when isReady was false and nothing was
        // handed on.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Converts dp to whole pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 after
     * truncation.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
