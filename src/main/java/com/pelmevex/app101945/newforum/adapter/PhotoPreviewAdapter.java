/*
 * Supplies ViewPager pages for a list of attachments. Video attachments get an inflated layout
 * with a cover image, a play button and a progress ring, and other attachments get a
 * PhotoImageView loaded from the attachment URL. Tapping play hands the page's video view to
 * loadVideoPlay. That method either downloads a remote origin URL first or plays the origin path
 * directly, after sizing the view to fit the real screen. The last video started is kept in
 * currentPlatView, so the hosting activity can halt it through stopPlayView. Player and download
 * callbacks switch to the activity's UI thread before touching views.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.newforum.activity.ImagePreviewAndPingTuActivity;
import com.pelmevex.app101945.photoview.PhotoImageView.PhotoImageView;
import com.pelmevex.app101945.wedgit.listVideo.widget.CircleProgressView;
import com.pelmevex.app101945.wedgit.listVideo.widget.TextureVideoView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import image.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import imagepreview.OnFileReadyListener;
import imagepreview.OnTapListener;

import download.DownloadCallback;
import download.DownloadManager;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import androidx.annotation.NonNull;

public class PhotoPreviewAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<CommonAttachEntity> infos;
    /**
     * Page views keyed by adapter position. They are added in instantiateItem and removed in
     * destroyItem, so the array only holds pages the pager currently keeps attached.
     */
    private final SparseArray<View> mViewsArray;
    /**
     * Video view most recently handed to loadVideoPlay. It is set before any download finishes and
     * reset to null by stopPlayView.
     */
    TextureVideoView currentPlatView;
    /**
     * Gives the real display metrics for sizing and the UI thread for callbacks, and is finished
     * when a download fails.
     */
    ImagePreviewAndPingTuActivity activity;

    public PhotoPreviewAdapter(Context context, List<CommonAttachEntity> infos, ImagePreviewAndPingTuActivity activity) {
        this.mContext = context;
        this.infos = infos;
        this.activity = activity;
        mViewsArray = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cached page is dropped before the view is detached, so the array never points at a
        // removed view.
        mViewsArray.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes ViewPager destroy and re-create all pages
        // on notifyDataSetChanged instead of reusing them, so changes to infos are always redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = null;
        // type 2 is a video attachment
        if (infos.get(position).getType() == 2) {

            view = getVideoView(infos.get(position));
        } else {
            view = getImageView(position);
        }
        mViewsArray.put(position, view);
        // The page fills the pager both ways. The same view is returned as the key object that
        // isViewFromObject checks.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own key objects, so a check by identity is enough.
        return view == object;
    }

    @NonNull
    private View getImageView(int position) {
        final PhotoImageView view = new PhotoImageView(mContext);
        view.setImageUrl(infos.get(position).getUrl());
        view.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
            }
        });
        view.setOnFileReadyListener(new OnFileReadyListener() {
            @Override
            public void onFileReady(File imageFile, String imageUrl) {
                LogUtil.info("onFileReady");
            }
        });
        return view;
    }

    private View getVideoView(final CommonAttachEntity attachesEntity) {
        // Inflated with no parent; instantiateItem supplies match-parent params when it adds the
        // page to the pager.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_see_save_video, null);
        TextureVideoView videoView = rootView.findViewById(R.id.videoview_display);
        ImageView sdvCover = rootView.findViewById(R.id.sdv_cover);
        final CircleProgressView circleProgressView = rootView.findViewById(R.id.circleProgressView);
        final RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
        final ImageView imv_play = rootView.findViewById(R.id.imv_play);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                // Once the first video frame renders, the cover fades from opaque to transparent
                // over 500 ms and is then hidden. The visibility check stops this from repeating
                // on later rendering-start events.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && sdvCover.getVisibility() == View.VISIBLE) {
                    LogUtil.info("ready to start");
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(500);
                    sdvCover.startAnimation(animation);
                    sdvCover.setVisibility(View.INVISIBLE);
                }
                return false;
            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {

                LogUtil.info("onCompletion");
            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error code `what` is shown in a short toast.
                Toast.makeText(mContext, "播放出错，错误码 " + what, Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // The cover image comes from getUrl, while loadVideoPlay reads the video itself from
        // getOrigin_url.
        setCoverSize(attachesEntity, sdvCover);
        ImageLoader.INSTANCE.loadImage(sdvCover, attachesEntity.getUrl());
        imv_play.setVisibility(View.VISIBLE);
        imv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap shows the progress ring and hides the play button before playback
                // is loaded.
                circleProgressView.setVisibility(View.VISIBLE);
                imv_play.setVisibility(View.GONE);
                loadVideoPlay(videoView, circleProgressView, rlRoot, attachesEntity, imv_play);
            }
        });
        videoView.setVideoPlayStopCallback(new TextureVideoView.VideoPlayStopCallback() {
            @Override
            public void onStopCallback() {
                // Only attachments with a non-empty origin URL get their cover and play button
                // restored after playback stops.
                if (!StringUtils.isEmpty(attachesEntity.getOrigin_url())) {
                    PhotoPreviewAdapter.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                sdvCover.setVisibility(View.VISIBLE);
                                setCoverSize(attachesEntity, sdvCover);
                                imv_play.setVisibility(View.VISIBLE);
                                // Replaces the first listener; this one goes straight to
                                // loadVideoPlay without showing the progress ring.
                                imv_play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        imv_play.setVisibility(View.GONE);
                                        loadVideoPlay(videoView, circleProgressView, rlRoot, attachesEntity, imv_play);
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                    });

                }
            }
        });
        videoView.setVideoPlayStartCallback(new TextureVideoView.VideoPlayStartCallback() {
            @Override
            public void onStartCallback() {
                // The play button is hidden on the UI thread as soon as the view reports that
                // playback started.
                PhotoPreviewAdapter.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imv_play.setVisibility(View.GONE);
                    }
                });
            }
        });
        return rootView;
    }

    private void loadVideoPlay(final TextureVideoView videoView, final CircleProgressView circleProgressView, final RelativeLayout rlRoot, final CommonAttachEntity attachesEntity, final ImageView imv_play) {

        // Recorded up front, so stopPlayView reaches this view even before the download finishes.
        // onDownloadSuccess records it again.
        currentPlatView = videoView;
        // Origin URLs starting with "http" are downloaded to a local file first. Anything else, an
        // empty value included, is passed straight to setVideoPath.
        if (!StringUtils.isEmpty(attachesEntity.getOrigin_url()) && attachesEntity.getOrigin_url().startsWith("http")) {
            DownloadManager.getInstance().download(attachesEntity.getOrigin_url(), new DownloadCallback() {
                @Override
                public void onStartDownload(Call call) {
                }

                @Override
                public void onDownloadFailure(String message) {
                    // A failed download closes the whole preview activity, not just this page.
                    activity.finish();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDownloadProgress(final long bytesRead, final long contentLength, boolean done) {
                    circleProgressView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is the fraction of the content length already read; for
                            // example, 512 of 2048 bytes gives 0.25.
                            circleProgressView.setProgress(bytesRead * 1.0f / contentLength);
                            LogUtil.debug("progress>>>" + bytesRead * 1.0f / contentLength);
                        }
                    });
                }

                @Override
                public void onDownloadSuccess(final String path) {
                    PhotoPreviewAdapter.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sizing, path and start run in this order, so the view has its final
                            // layout params before playback begins.
                            setVideoViewSize(attachesEntity, videoView);

                            circleProgressView.setVisibility(View.GONE);
                            videoView.setVideoPath(path);
                            videoView.start();
                            currentPlatView = videoView;
                            if (imv_play != null) {
                                imv_play.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } else {
            // Non-http paths skip the download, hide the progress ring and play at once.
            setVideoViewSize(attachesEntity, videoView);
            circleProgressView.setVisibility(View.GONE);
            videoView.setVideoPath(attachesEntity.getOrigin_url());
            videoView.start();
            if (imv_play != null) {
                imv_play.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fits the attachment's size to the real screen while keeping its aspect ratio. A shape taller
     * than the screen is pinned to the screen height, and anything else to the screen width. On a
     * 1080x2340 screen, 1920 wide by 1080 high becomes 1080x607, and 1080 wide by 2400 high
     * becomes 1053x2340. A zero width or height falls back to the screen size, which then fills
     * the screen exactly.
     */
    private void setCoverSize(CommonAttachEntity attachesEntity, View view) {
        int vH;
        int vW;
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bar areas, so maxW and maxH are the full physical
        // display.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        vW = attachesEntity.getWidth();
        vH = attachesEntity.getHeight();
        if (vH == 0 || vW == 0) {
            vW = dm.widthPixels;
            vH = dm.heightPixels;
        }
        int maxW = dm.widthPixels;
        int maxH = dm.heightPixels;

        //重设宽高比例
        if ((vH * 1.0f / vW) > (maxH * 1.0f / maxW)) {
            //只有高的情况
            vW = (int) (vW * 1.0f * maxH / vH);
            vH = maxH;
        } else {
            //只有宽的情况
            vH = (int) (vH * 1.0f * maxW / vW);
            vW = maxW;
        }
        // Writes into the view's existing layout params, which the cover has as a child of the
        // inflated layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = vW;
        params.height = vH;
        view.setLayoutParams(params);
    }

    /**
     * Same fitting as setCoverSize, including the screen-size fallback for a zero width or
     * height.
     */
    private void setVideoViewSize(CommonAttachEntity attachesEntity, TextureVideoView videoView) {
        int vH;
        int vW;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        vW = attachesEntity.getWidth();
        vH = attachesEntity.getHeight();
        if (vH == 0 || vW == 0) {
            vW = dm.widthPixels;
            vH = dm.heightPixels;
        }
        int maxW = dm.widthPixels;
        int maxH = dm.heightPixels;
        //重设宽高比例
        if ((vH * 1.0f / vW) > (maxH * 1.0f / maxW)) {
            //只有高的情况
            vW = (int) (vW * 1.0f * maxH / vH);
            vH = maxH;
        } else {
            //只有宽的情况
            vH = (int) (vH * 1.0f * maxW / vW);
            vW = maxW;
        }
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = vW;
        params.height = vH;
        // This logged width comes from the resources' metrics, which can differ from the real
        // metrics used for sizing above.
        LogUtil.info("screen width:" + mContext.getResources().getDisplayMetrics().widthPixels);
        LogUtil.info("video width:" + params.width);
        LogUtil.info("video height:" + params.height);
        videoView.setLayoutParams(params);
    }

    /**
     * Called from outside to halt the last started video. Because the field is cleared, a second
     * call does nothing.
     */
    public void stopPlayView() {
        if (currentPlatView != null) {
            currentPlatView.stop();
            currentPlatView.setVideoPath(null);
            currentPlatView = null;
        }
    }


}
