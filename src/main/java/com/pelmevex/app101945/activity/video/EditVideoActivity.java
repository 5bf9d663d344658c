/*
 * Lets the user choose a time window from a picked video and clip it with ffmpeg, then passes the
 * clip either to the publish screen or, through the app event bus, back to the screen that opened
 * this one. Setup runs in a fixed order: init reads the intent, loadVideoInfo measures the video
 * on a background pool, and then on the UI thread the player is sized, the two-handle seek bar is
 * configured and the thumbnail strip is built. VideoAdapter extracts thumbnails lazily on the same
 * pool and caches them as JPEG files in one directory, which is deleted on destroy. The clip's
 * start time comes from the thumbnail under the left handle, and its length comes from the seek
 * bar.
 */
package com.pelmevex.app101945.activity.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiPublishActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.common.AppConfig;
import com.pelmevex.app101945.event.forum.MentionEvent;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.pelmevex.app101945.entity.video.VideoImageEntity;
import image.BitmapUtil;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.FileDeleter;
import image.DisplayOptions;
import image.ImageLoader;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app101945.util.VideoThumbUtil;
import com.pelmevex.app101945.video.edit.TwoSideSeekBar;
import com.pelmevex.app101945.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    TextureVideoView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seekBar)
    TwoSideSeekBar seekBar;
    /**
     * Video chosen earlier, read from the "video" extra. Its path, its duration in milliseconds
     * and its media id drive playback, the thumbnail count and the crop.
     */
    private FileEntity videoFile;
    private String videoName;
    private VideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True between a scroll movement and the next idle state, and set for good in onDestroy. While
     * it is true, no new thumbnail extraction is queued or started.
     */
    private boolean isScrolling = false;
    /**
     * Size of the system thumbnail bitmap, used as the video's size for the player layout, for the
     * ffmpeg call in the non-empty source branch and for the extras passed on.
     */
    private int videoWidth;
    private int videoHeight;
    private int thumbWidth;
    private int thumbHeight;
    private ProgressDialog progressDialog;
    /**
     * Horizontal pixel position of the left handle inside the strip, used as the x coordinate to
     * find the thumbnail under it. It starts at 30 dp until the seek bar reports a drag.
     */
    private float leftPosition;
    private float rightPosition = 0.0f;
    private List<VideoImageEntity> thumbList;
    /**
     * Value of the FROM_FORUM extra. Empty sends the clip to the publish screen, "from_edit_info"
     * writes it to the edit-info directory, and any other value writes it to the compress
     * directory.
     */
    private String fromSource;
    private String outputDir;
    /**
     * Slot index from the ADD_POSITION extra, -1 when absent, forwarded unchanged in the
     * MentionEvent.
     */
    private int addPosition;
    /**
     * Shared by the initial measuring task and every thumbnail extraction, so up to 12 frames can
     * decode at once. Shutting it down is how commit and destroy stop further thumbnail work.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(12);

    @Override
    protected void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_edit_video);
        ButterKnife.bind(this);

        //设置标题处左边距为零
        toolbar.setContentInsetsAbsolute(0, 0);

        // A missing video closes the screen before any dialog or background work starts, because
        // every later step reads videoFile.
        videoFile = (FileEntity) getIntent().getSerializableExtra("video");
        fromSource = getIntent().getStringExtra("FROM_FORUM");
        addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
        if (videoFile == null) {
            finish();
            return;
        }
        LogUtil.debug("file path====>" + videoFile.getPath());

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }

        loadVideoInfo();
    }

    private void loadVideoInfo() {
        progressDialog.setTitle("正在处理视频...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The thumbnail is fetched off the UI thread, and only its width and height are kept, as
        // the video's size for everything below.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = VideoThumbUtil.getThumbnail(getContentResolver(),
                        videoFile.getVideoId());
                videoWidth = bitmap.getWidth();
                videoHeight = bitmap.getHeight();
                // Views can only be touched on the UI thread, so layout and listener setup wait
                // here for the size. initSeekBar runs before initThumbList because the strip's
                // item count and frame times read the seek bar's grid duration, and the seek bar
                // receives the total duration in initSeekBar. The buttons get listeners only now,
                // so a tap during measuring does nothing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initVideoSize();
                        initSeekBar();
                        initThumbList();
                        btnCommit.setOnClickListener(EditVideoActivity.this);
                        rlFinish.setOnClickListener(EditVideoActivity.this);
                        progressDialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    protected void setAppTheme() {
        setStatusBarIconDark(false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initVideoSize() {
        // Base name of the file with ".mp4" removed, used as the prefix of every thumbnail file.
        // For example, /x/clip.mp4 gives clip, and the thumbnails become clip_0.jpeg, clip_1.jpeg
        // and so on.
        videoName = new File(videoFile.getPath()).getName()
                .replace(".mp4", "");
        LogUtil.infoWithTag("initVideoSize", "video_name==>"
                + videoName);
        LogUtil.debug("width====>" + videoView.getWidth() + "height====>" + videoView.getHeight());
        // Height left for the player: the screen height minus the status bar and two fixed bands
        // of 50 dp and 95 dp.
        int maxHeight = DisplayUtil.getScreenHeight(EditVideoActivity.this) - DisplayUtil.getStatusBarHeight(EditVideoActivity.this) - DisplayUtil.dp2px(mContext, 50) - DisplayUtil.dp2px(mContext, 95);
        LogUtil.debug("maxHeight=====>" + maxHeight);
        // The thumbnail box is 100 dp wide and follows the video's aspect ratio. If that makes it
        // taller than wide, the sides are swapped so the longer side is the width. At 300 px per
        // 100 dp, a 1280x720 frame gives 300x168, and a 720x1280 frame gives 533, swapped to
        // 533x300.
        thumbWidth = DisplayUtil.dp2px(this, 100);
        thumbHeight = (int) (thumbWidth * ((float) videoHeight / videoWidth));
        if (thumbHeight > thumbWidth) {
            int temp = thumbHeight;
            thumbHeight = thumbWidth;
            thumbWidth = temp;
        }
        LogUtil.debug("thumbWidth===>" + thumbWidth + "thumbHeight===>" + thumbHeight);

        int width = DisplayUtil.getScreenWidth(this);
        Log.d("video", "width====>" + videoWidth + "height======>" + videoHeight);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // Fits the player inside the screen width and maxHeight while keeping the aspect ratio. A
        // video that is proportionally taller than the area is pinned to maxHeight; otherwise it
        // is pinned to the full width. With width 1080 and maxHeight 1500, a 720x1280 video (1.78
        // > 1.39) becomes 843x1500, and a 1280x720 video becomes 1080x607.
        if ((float) videoHeight / (float) videoWidth > (float) maxHeight / (float) width) {
            layoutParams.height = maxHeight;
            layoutParams.width = (int) (maxHeight * ((float) videoWidth / videoHeight));
        } else {
            layoutParams.width = width;
            layoutParams.height = (int) (width * ((float) videoHeight / videoWidth));
        }
        Log.d("video", "targetWidth=====>" + layoutParams.width + "targetHeight======>" + layoutParams.height);
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoPath(videoFile.getPath());
        videoView.start();

    }

    private void initThumbList() {

        thumbList = new ArrayList<>();
        // Thumbnail files live in one shared directory, which is created if absent and removed as
        // a whole in onDestroy.
        File dir = new File(AppConfig.VIDEO_THUMB_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        DisplayUtil.refreshDirectory(AppConfig.VIDEO_THUMB_DIR);
        // Duration is in milliseconds and the seek bar's default total is multiplied by 1000, so
        // the comparison is in seconds. A longer video gets one cell per grid interval plus two;
        // for example, 60000 ms at 1000 ms per grid gives 62 cells. A shorter one gets 12.
        // getItemCount repeats this formula, and the two counts must stay equal or
        // onBindViewHolder reads past the list.
        if (videoFile.getDuration() > seekBar.getmDefaultTotalDuration() * 1000) {

            for (int i = 0; i < (int) (videoFile.getDuration() / (seekBar.getDurationPerGrid()) + 2); i++) {
                // Only paths are stored here. The adapter writes the file behind each path later,
                // under the same name it uses when saving.
                thumbList.add(new VideoImageEntity(AppConfig.VIDEO_THUMB_DIR + videoName + "_" + i + ".jpeg"));
            }
        } else {
            for (int i = 0; i < 12; i++) {
                thumbList.add(new VideoImageEntity(AppConfig.VIDEO_THUMB_DIR + videoName + "_" + i + ".jpeg"));
            }
        }

        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, extraction is allowed again, the player jumps to the new
                // start time, the seek bar restarts, and a full rebind queues any thumbnails
                // skipped during the movement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    isScrolling = false;
                    videoView.seekTo(getCurrentTime(leftPosition, rightPosition));
                    seekBar.restart();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step blocks new extraction until the idle state above clears it.
                isScrolling = true;
            }
        });
        adapter.notifyDataSetChanged();
    }

    private void initSeekBar() {
        // Left-handle x in pixels, used until the seek bar first reports progress.
        leftPosition = DisplayUtil.dp2px(this, 30);
        // The seek bar takes whole seconds, so the milliseconds are divided and truncated; for
        // example, 61500 ms becomes 61.
        seekBar.setTotalDuration((int) (videoFile.getDuration() / 1000));
        seekBar.setOnVideoStateChangeListener(new TwoSideSeekBar.OnVideoStateChangeListener() {
            @Override
            public void onProgressChanged(float leftProgress, float rightProgress) {

                // Dragging a handle stores both positions and seeks the player to the time under
                // the left handle, which gives a live preview.
                leftPosition = leftProgress;
                rightPosition = rightProgress;
                videoView.seekTo(getCurrentTime(leftPosition, rightPosition));
            }

            @Override
            public void onTouchStart() {
                // Playback pauses while a handle is held. onTouchEnd seeks again to the final
                // position.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }

            @Override
            public void onTouchEnd() {
                videoView.seekTo(
                        getCurrentTime(leftPosition, rightPosition));
            }
        });
    }

    // 根据拖动条位置下的缩略图计算开始时间
    private int getCurrentTime(float left, float right) {

        // The thumbnail under the left handle, at the strip's middle height.
        View childView = recyclerView.findChildViewUnder(left, recyclerView.getHeight() / 2f);
        // The adapter position under the left handle, minus one, times the grid duration gives the
        // start in milliseconds; for example, cell 5 at 1000 ms per grid yields 4000. Cell 0 gives
        // a negative value, which crop raises to 0.
        int currentTime = recyclerView.getChildAdapterPosition(childView) - 1;
        Log.d("currentTime", "currentTime====>" + seekBar.getDurationPerGrid() * currentTime);
        return currentTime * seekBar.getDurationPerGrid();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_commit:
                // Stopping the pool first keeps onBindViewHolder from queueing more extractions
                // while the crop runs. Tasks already queued still run.
                executor.shutdown();

                LogUtil.debug("currentTime====>" + getCurrentTime(leftPosition, rightPosition) + "current length===>" + seekBar.getCropTime());
                crop();

                break;
        }
    }

    public void crop() {

        // Playback and the seek bar stop before clipping. The dialog is created again only if it
        // is null.
        seekBar.stop();
        videoView.stop();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setTitle("正在处理视频...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The pool was shut down in onClick, so the clip runs on its own thread. The ffmpeg
        // callbacks post the dialog dismissal with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A negative start from cell 0 is raised to 0.
                    long startTime = getCurrentTime(leftPosition, rightPosition);
                    if (startTime < 0) {
                        startTime = 0;
                    }

                    // Length of the window between the handles as the seek bar reports it, passed
                    // to ffmpeg unchanged.
                    long cropTime = seekBar.getCropTime();
                    Log.d("crop", "startTime======>" + startTime + "cropTime=====>" + cropTime);
                    // The app's private data directory serves as ffmpeg's working directory.
                    File workingDir = new File(
                            getApplicationInfo().dataDir);
                    org.ffmpeg.android.FfmpegController fFmpegRunner = new org.ffmpeg.android.FfmpegController(EditVideoActivity.this,
                            workingDir);
                    File file = new File(AppConfig.VIDEO_CROP_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Empty source: the clip goes to the crop directory, and the publish screen is
                    // then opened with the clip path, the measured size and the video id.
                    if (StringUtils.isEmpty(fromSource)) {
                        // The name includes the current time in milliseconds, in the form
                        // crop_<millis>.mp4 inside VIDEO_CROP_DIR.
                        final String targetFilePath = AppConfig.VIDEO_CROP_DIR + "crop_" + System.currentTimeMillis() + ".mp4";
                        fFmpegRunner.clipVideo(videoFile.getPath(),
                                targetFilePath, startTime, cropTime, new org.ffmpeg.android.ShellUtils.ShellCallback() {
                                    @Override
                                    public void shellOut(String shellLine) {
                                        Log.d("shellout", "shellLine====>" + shellLine);
                                    }

                                    @Override
                                    public void processComplete(int status) {
                                        DisplayUtil.refreshDirectory(AppConfig.VIDEO_CROP_DIR);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                        LogUtil.debug("bitmap width====>" + videoWidth + "height===>" + videoHeight);
                                        Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("path", targetFilePath);
                                        intent.putExtra("width", videoWidth);
                                        intent.putExtra("height", videoHeight);
                                        intent.putExtra("video_id", videoFile.getVideoId());
                                        LogUtil.debug("targetFilePaht===>" + targetFilePath);
                                        intent.putExtra("need_start_photo_select_activity", false);
                                        mContext.startActivity(intent);
                                        // This screen closes right after it launches the publish
                                        // screen.
                                        finish();
                                    }
                                });
                    } else {
                        if ("from_edit_info".equals(fromSource)) {
                            outputDir = AppConfig.EDIT_INFO_VIDEO_DIR;
                        } else {
                            outputDir = AppConfig.VIDEO_COMPRESS_DIR;
                        }
                        // Non-empty source: ffmpeg also receives the measured width and height,
                        // and the file gets a comp.mp4 suffix, in the form crop_<millis>comp.mp4.
                        final String targetFilePath = outputDir + "crop_" + System.currentTimeMillis() + "comp.mp4";
                        fFmpegRunner.clipVideo(videoFile.getPath(),
                                targetFilePath, startTime, cropTime, videoWidth, videoHeight, new org.ffmpeg.android.ShellUtils.ShellCallback() {
                                    @Override
                                    public void shellOut(String shellLine) {
                                        Log.d("shellout", "shellLine====>" + shellLine);
                                    }

                                    @Override
                                    public void processComplete(int status) {

                                        File file = new File(outputDir);
                                        if (!file.exists()) {
                                            try {
                                                file.mkdirs();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                        String path = targetFilePath;
                                        if (!path.startsWith("file://")) {
                                            path = "file://" + targetFilePath;
                                        }
                                        LogUtil.info("压缩结束后视频地址====>" + targetFilePath);
                                        MyApplication.getmSeletedImg().add(path);
                                        MentionEvent mentionEvent = new MentionEvent();
                                        mentionEvent.setPath(targetFilePath);
                                        mentionEvent.setPosition(addPosition);
                                        mentionEvent.setWidth(videoWidth);
                                        mentionEvent.setHeight(videoHeight);
                                        mentionEvent.setVideoId(videoFile.getVideoId());
                                        // The event goes through resultHandler with what = 1, so
                                        // posting it and finishing happen on the handler's thread
                                        // rather than inside the ffmpeg callback.
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = mentionEvent;
                                        resultHandler.sendMessage(message);

                                    }
                                });
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Created during field initialization on the UI thread, so it uses that thread's looper. It
     * overrides dispatchMessage and lets the base dispatch run first. For what = 1 it posts the
     * carried MentionEvent on the app bus and closes this screen; other codes are ignored.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {

                MentionEvent mentionEvent = (MentionEvent) msg.obj;
                MyApplication.getBus().post(mentionEvent);
                EditVideoActivity.this.finish();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting isScrolling here makes queued thumbnail tasks skip their work, because each one
        // checks it again before decoding.
        isScrolling = true;
        if (videoView != null) {
            videoView.stop();
        }
        // Removes every extracted thumbnail, so the next session extracts them again.
        FileDeleter.delete(new File(AppConfig.VIDEO_THUMB_DIR));
        if (seekBar != null) {
            seekBar.release();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Each cell takes the seek bar's single width and height, so the cells line up with its grid.
     */
    class VideoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_edit_video, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ThumbViewHolder videoHolder = (ThumbViewHolder) holder;
            videoHolder.thumbView.setLayoutParams(new LinearLayout.LayoutParams(seekBar.getSingleWidth(), seekBar.getSingleHeight()));
            final VideoImageEntity imageEntity = thumbList.get(position);

            // The image is requested on every bind, even before the file exists. After saving,
            // notifyItemChanged rebinds the cell, so the load runs again against the written file.
            ImageLoader.INSTANCE.loadImage(
                    videoHolder.thumbView,
                    "file://" + imageEntity.getImagePath(), DisplayOptions.Companion.builder().resize(seekBar.getSingleWidth(), seekBar.getSingleHeight()).build());

            // An existing file marks the entry as done. A missing file starts extraction only if
            // none was started for this entry, the pool is running and the strip is not scrolling.
            if (!TextUtils.isEmpty(imageEntity.getImagePath())
                    && new File(imageEntity.getImagePath()).exists()) {

                Log.e("onBindViewHolder", "position=>" + position + "图片存在");
                imageEntity.setAsync(true);
            } else {

                Log.e("onBindViewHolder", "position=>" + position + "图片不存在");
                if (!imageEntity.isAsync() && !executor.isShutdown() && !isScrolling) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {

                            // Checked again because scrolling may start between queueing and
                            // running. A skipped entry stays unmarked and is queued again on the
                            // next rebind.
                            if (!isScrolling) {

                                // Marked before decoding so rebinds during the work do not queue
                                // duplicates. A failed extraction stays marked and is not tried
                                // again.
                                imageEntity.setAsync(true);
                                MediaMetadataRetriever retriever = null;

                                try {
                                    Log.e(
                                            "doInBackground",
                                            position + "--start==>"
                                                    + System.currentTimeMillis());
                                    retriever = new MediaMetadataRetriever();
                                    //获得输入的视频文件
                                    retriever.setDataSource(videoFile.getPath());
                                    Bitmap bitmap;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                        // Frame times are in microseconds: cell n is taken at n
                                        // grid durations, so cell 3 at 1000 ms per grid is
                                        // 3,000,000 µs, snapped to the nearest sync frame. From
                                        // API 27 the frame is decoded already scaled to fit within
                                        // 100x100; older versions decode it at full size.
                                        bitmap = retriever.getScaledFrameAtTime(1000 * position * seekBar.getDurationPerGrid(),
                                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                                                100,
                                                100);
                                    } else {
                                        bitmap = retriever.getFrameAtTime(1000 * position * seekBar.getDurationPerGrid(),
                                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    }


                                    if (bitmap != null) {
                                        // The scale factor targets twice the cell width; for
                                        // example, a 120 px cell and a 100 px frame give 2.4.
                                        float scale = seekBar.getSingleWidth() * 2.0f / bitmap.getWidth();
                                        Bitmap scaledBitmap = BitmapUtil.scaleBitmap(bitmap, scale, bitmap.getWidth(), bitmap.getHeight());
                                        // Saved under the same name that thumbList holds for this
                                        // position, so the next bind finds the file.
                                        final boolean result = BitmapUtil.saveBitmap(scaledBitmap,
                                                AppConfig.VIDEO_THUMB_DIR,
                                                videoName + "_" + position + ".jpeg");
                                        // The scaled copy is recycled once it has been written to
                                        // disk.
                                        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                                            scaledBitmap.recycle();
                                        }
                                        if (result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The rebind runs on the UI thread, finds the file,
                                                    // marks the entry and loads the image.
                                                    adapter.notifyItemChanged(position);
                                                }
                                            });

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Released on every path, including after a decode error.
                                    if (retriever != null) {
                                        try {
                                            retriever.release();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    });

                }
            }

        }

        @Override
        public int getItemCount() {
            // Matches the count built in initThumbList: 62 for a 60000 ms video at 1000 ms per
            // grid, and 12 for a video no longer than the seek bar's default total.
            if (videoFile.getDuration() > seekBar.getmDefaultTotalDuration() * 1000) {

                return (int) (videoFile.getDuration() / (seekBar.getDurationPerGrid()) + 2);
            } else {
                return 12;
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);

        }

        class ThumbViewHolder extends RecyclerView.ViewHolder {

            SimpleDraweeView thumbView;


            public ThumbViewHolder(View itemView) {
                super(itemView);
                // Looks up the thumbnail view once per holder, so binds do not search the layout
                // again.
                thumbView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_crop);
            }
        }
    }

}
