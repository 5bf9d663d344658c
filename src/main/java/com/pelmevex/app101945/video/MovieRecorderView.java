/*
 * A SurfaceView that owns one Camera and, while recording, one MediaRecorder. The preview starts
 * only when the camera is open and the surface exists, whichever comes last. The preview size read
 * at that moment becomes the recorded video size. record starts a one-second tick on the main
 * thread that reports progress and stops the recording at the time limit. stopRecord, release and
 * the loss of the surface undo the recording and then the camera. A photo is decoded at a reduced
 * size for the listener, while the full JPEG is saved to the cache.
 */
package com.pelmevex.app101945.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import java.io.IOException;

/**
 * Camera preview that records a short video (up to getRecordMaxTime() seconds) or takes a
 * picture. Orientation 22 is portrait (recorded width and height are swapped), 33 landscape.
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * 22 and 33 are markers compared with mCurrentOrientation, not degrees.
     */
    public static final int ORIENTATION_PORTRAIT = 22;
    public static final int ORIENTATION_LANDSCAPE = 33;

    public interface OnRecordFinishListener {
        void onRecordFinish();
    }

    public interface OnRecordProgressListener {
        void onRecordProgress(int second, int current);
    }

    public interface OnTakePictureListener {
        void onPictureTaken(Bitmap bitmap);
    }

    private Camera camera;
    private MediaRecorder mediaRecorder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private File recordFile;
    private String photoFilePath;
    /**
     * Recording limit in seconds, checked by tick.
     */
    private int recordMaxTime = 10;
    /**
     * Default video size until startPreview copies the camera's preview size into these fields.
     */
    private int mWidth = 640;
    private int mHeight = 480;
    private int mCurrentOrientation = ORIENTATION_PORTRAIT;
    /**
     * While true, losing the surface keeps the camera and the recording.
     */
    private boolean showingDialog;
    /**
     * Set and cleared by the surface callbacks; startPreview does nothing while it is false.
     */
    private boolean surfaceReady;
    /**
     * Zoom as a fraction of the camera's maximum, from 0 to 1.
     */
    private float zoomLevel;
    /**
     * Seconds elapsed in the current recording.
     */
    private int timeCount;
    private OnRecordProgressListener progressListener;
    private OnRecordFinishListener finishListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs every second while recording. With the 10 s limit the progress listener gets (10, 1) up
     * to (10, 10); at 10 the recording stops and the finish listener is called instead of posting
     * again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeCount++;
            if (progressListener != null) {
                progressListener.onRecordProgress(recordMaxTime, timeCount);
            }
            if (timeCount >= recordMaxTime) {
                stopRecord();
                if (finishListener != null) {
                    finishListener.onRecordFinish();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the camera; the preview starts once the surface exists or startPreview is called. */
    public void init() {
        try {
            if (camera == null) {
                // Camera.open throws when the camera is busy or not allowed; camera then stays
                // null, and later calls return early or skip it.
                camera = Camera.open(cameraId);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
        }
    }

    public void startPreview() throws IOException {
        if (camera == null) {
            init();
        }
        // With no open camera or no surface nothing happens; surfaceCreated calls this again once
        // the surface exists.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            if (size != null) {
                mWidth = size.width;
                mHeight = size.height;
            }
            // The display is always turned 90 degrees, for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The old camera is released before the other one is opened.
        releaseCamera();
        init();
        try {
            startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void record(OnRecordFinishListener listener) {
        this.finishListener = listener;
        if (camera == null) {
            init();
        }
        try {
            // Uses the external cache when it exists, else the internal cache.
            recordFile = File.createTempFile("record_", ".mp4", getContext().getExternalCacheDir() != null
                    ? getContext().getExternalCacheDir() : getContext().getCacheDir());
            mediaRecorder = new MediaRecorder();
            if (camera != null) {
                // Unlocking hands the camera to MediaRecorder; stopRecord locks it again for the
                // app.
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }
            mediaRecorder.setPreviewDisplay(getHolder().getSurface());
            // The setters follow the order MediaRecorder requires: sources, output format, size
            // and encoders, output file, then prepare and start.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoSize(mWidth, mHeight);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Portrait recordings are tagged 90 degrees for the back camera and 270 for the front
            // one, landscape 0; only the file is tagged, the frames are not rotated.
            mediaRecorder.setOrientationHint(mCurrentOrientation == ORIENTATION_PORTRAIT
                    ? (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90) : 0);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Clears a partly set-up recorder; no tick is started, so no progress or finish is
            // reported.
            stopRecord();
            return;
        }
        timeCount = 0;
        // Removing any earlier tick first keeps two ticks from counting when record is called
        // again.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void stopRecord() {
        handler.removeCallbacks(tick);
        if (mediaRecorder != null) {
            try {
                // stop throws when no valid data was recorded, e.g. when it is called right after
                // start; the recorder is still reset and released.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                try {
                    camera.lock();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void takePicture(final int width, final int height, final OnTakePictureListener listener) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sample = 1;
                // Doubles the sample size while the halved picture still covers the target:
                // 4000x3000 with a 1000x750 target gives sample 4 and a 1000x750 bitmap.
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                try {
                    File file = File.createTempFile("photo_", ".jpg", getContext().getCacheDir());
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // The file gets the full camera JPEG, not the scaled bitmap.
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    photoFilePath = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener is called even when saving failed, so photoFilePath may still hold
                // an earlier path or null.
                if (listener != null) {
                    listener.onPictureTaken(bitmap);
                }
            }
        });
    }

    /** Focuses on the touched point (view coordinates). */
    public void focus(float x, float y) {
        if (camera == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Maps view coordinates to the camera's -1000..1000 area range: x at three
                // quarters of the width gives 500. Then takes a square 200 wide around that point,
                // clamped to the range.
                int cx = (int) (x / getWidth() * 2000 - 1000);
                int cy = (int) (y / getHeight() * 2000 - 1000);
                Rect rect = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                        Math.min(1000, cx + 100), Math.min(1000, cy + 100));
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(rect, 1000));
                parameters.setFocusAreas(areas);
                camera.setParameters(parameters);
            }
            // autoFocus runs whether or not focus areas are supported.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Changes the zoom by factor (a fraction of the maximum zoom, e.g. 0.02). */
    public void setZoom(float factor) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                // Clamped so that repeated gestures stop at 0 and at the maximum; with maxZoom 60,
                // a level of 0.5 sets zoom 30.
                zoomLevel = Math.max(0f, Math.min(1f, zoomLevel + factor));
                parameters.setZoom((int) (zoomLevel * parameters.getMaxZoom()));
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Takes the device orientation in degrees from an OrientationEventListener. */
    public void setMediaRecorderOrientation(int orientation) {
        // Ignored for -1 (orientation unknown) and during a recording, so mCurrentOrientation
        // keeps matching the recording in progress.
        if (orientation < 0 || mediaRecorder != null) {
            return;
        }
        // Bands around 90 and 270 degrees are landscape: 90 or 300 gives landscape, while 30, 180
        // or 320 gives portrait.
        if ((orientation > 45 && orientation < 135) || (orientation > 225 && orientation < 315)) {
            mCurrentOrientation = ORIENTATION_LANDSCAPE;
        } else {
            mCurrentOrientation = ORIENTATION_PORTRAIT;
        }
    }

    public void setShowingDialog(boolean showingDialog) {
        this.showingDialog = showingDialog;
    }

    public void setOnRecordProgressListener(OnRecordProgressListener listener) {
        this.progressListener = listener;
    }

    public File getRecordFile() {
        return recordFile;
    }

    public String getPhotoFilePath() {
        return photoFilePath;
    }

    public int getRecordMaxTime() {
        return recordMaxTime;
    }

    public int getmCurrentOrientation() {
        return mCurrentOrientation;
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void release() {
        // Recording is stopped first, so the camera is locked back before it is released.
        stopRecord();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        try {
            startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // With a dialog over the view the camera is kept. Otherwise the recording and the camera
        // are released, and surfaceCreated reopens the camera through startPreview.
        if (!showingDialog) {
            release();
        }
    }
}
