/*
 * Shows a swipeable pager of chat photos, one inflated page per PhotoPreviewEntity, and lets the
 * user fetch a larger original on demand. instantiateItem picks what to show: a cached original if
 * one is already on disk, or else the small src while an image-info request fills in the
 * original's size on a tap-to-load bar. Tapping that bar downloads big_src into the path from
 * getCachePath. The entity's state and progress fields carry the download status, so a page
 * rebuilt later shows the same label. Taps on or outside a photo go to the chat handler, and a
 * long press opens a chooser once the image file has loaded.
 */
package com.pelmevex.app101945.activity.photo.adapter;

import storage.FilePaths;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app101945.entity.QiNiuImageInfo;
import com.pelmevex.app101945.photoview.PhotoImageView.PhotoImageView;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import download.DownloadCallback;
import download.PicDownloadHelper;

import photolistener.OnFileReadyListener;
import photolistener.OnTapListener;

import hashutils.HashUtils;

import java.io.File;
import java.util.List;

import api.ImageInfoApi;

import http.HttpClient;

import photogesture.OnOutsideTapListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import formatter.SizeUtils;

public class PhotoSeeAndSaveChatAdapter extends PagerAdapter {

    /**
     * Checked when a download succeeds, so a page finishing after the activity is destroyed leaves
     * its image and state untouched.
     */
    public Activity activity;
    public LayoutInflater inflater;
    public List<PhotoPreviewEntity> previews;
    /**
     * Gets empty message 1203 on every tap, whether inside or outside the photo.
     */
    public PhotoSeeAndSaveChatActivity.ChatHandler handler;

    public PhotoSeeAndSaveChatAdapter(Activity activity, List<PhotoPreviewEntity> previews, PhotoSeeAndSaveChatActivity.ChatHandler handler) {
        this.activity = activity;
        this.previews = previews;
        inflater = LayoutInflater.from(activity);
        this.handler = handler;
    }

    /**
     * Names a file in the cache directory by the URL's MD5 hash. The extension is .gif when the
     * URL contains ".gif" or ".GIF" anywhere, query included, and .png otherwise. So "pic/a.GIF"
     * gives hash + ".gif" and "pic/a.jpg" gives hash + ".png". The same URL always maps to the
     * same path, which lets a later instantiateItem find a file downloaded earlier.
     */
    public String getCachePath(String url) {
        if (url.contains(".gif") || url.contains(".GIF"))
            return FilePaths.cacheDir + HashUtils.md5(url) + ".gif";
        else
            return FilePaths.cacheDir + HashUtils.md5(url) + ".png";
    }

    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the content view that instantiateItem returned, so removing it undoes that
        // addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return previews.size();
    }

    /**
     * 初始化一个view布局, 其中的控件自行初始化 为item创建界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoPreviewEntity preview = previews.get(position);
        View contentView = inflater.inflate(R.layout.item_big_photo_preview, container, false);
        final PhotoImageView photoView = (PhotoImageView) contentView.findViewById(R.id.image);
        final RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rl_orignal);
        final TextView stateText = (TextView) contentView.findViewById(R.id.tv_state);
        // The long-press chooser is attached only once the photo file is ready, so an earlier long
        // press does nothing. The dialog opens on the top activity with the entity's download
        // picture.
        photoView.setOnFileReadyListener(new OnFileReadyListener() {
            @Override
            public void onFileReady(File file, String path) {
                LogUtil.debug("onFileReady");
                photoView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
                    @Override
                    public void onLongClick() {
                        ChooserDialog chooserDialog = new ChooserDialog(AppStateUtils.getTopActivity());
                        chooserDialog.show(preview.getDownLoadPic());
                    }
                });
            }
        });
        //首先判断big_src是否为空，且是否与src一样

        if (!StringUtils.isEmpty(preview.big_src) && !preview.big_src.equals(preview.src)) {

            //判断本地有无相应的大图图片
            String cachePath = getCachePath(preview.big_src);
            // The original is looked for on disk first; a hit skips the network request and hides
            // the load bar.
            File file = new File(cachePath);
            if (!file.exists()) { //不存在的话才去请求图片大小
                // The small image is shown while the original's size is being fetched.
                photoView.setImage(preview.src);
                String imageInfoUrl = preview.big_src;
                // A URL that already has a query gets "|imageInfo", any other starts one with
                // "?imageInfo". So "pic/a.jpg" becomes "pic/a.jpg?imageInfo" and "pic/a.jpg?w=1"
                // becomes "pic/a.jpg?w=1|imageInfo".
                if(preview.big_src.contains("?")){
                    imageInfoUrl+="|imageInfo";
                }
                else{
                    imageInfoUrl+="?imageInfo";
                }
                Call<QiNiuImageInfo> call = HttpClient.getInstance().create(ImageInfoApi.class).getImageInfo(imageInfoUrl);
                call.enqueue(new Callback<QiNiuImageInfo>() {
                    @Override
                    public void onResponse(Call<QiNiuImageInfo> call, Response<QiNiuImageInfo> response) {
                        QiNiuImageInfo info = null;
                        // Only a 200 reply adds the formatted size to the label. The state then
                        // picks the size label (0), the stored progress text (1) or the done label
                        // (anything else), so a page recreated mid-download resumes its last text.
                        if (response.code() == 200) {
                            layout.setVisibility(View.VISIBLE);
                            info = response.body();
                            if (preview.state == 0)
                                stateText.setText("查看原图(" + SizeUtils.format(info.size) + ")");
                            else if (preview.state == 1)
                                stateText.setText(preview.progress);
                            else
                                stateText.setText("已完成");
                        } else {
                            // With no size the bar still appears with the plain view-original
                            // label, so the download can still be started.
                            layout.setVisibility(View.VISIBLE);
                            stateText.setText("查看原图");
                        }
                    }

                    @Override
                    public void onFailure(Call<QiNiuImageInfo> call, Throwable t) {
                        // A failed request is treated the same as a non-200 reply.
                        layout.setVisibility(View.VISIBLE);
                        stateText.setText("查看原图");
                    }
                });
            } else {
                layout.setVisibility(View.GONE);
                photoView.setImage(cachePath);
            }
        } else {
            // With no distinct original there is nothing to download, so the bar stays hidden.
            layout.setVisibility(View.GONE);
            photoView.setImage(preview.src);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 0 starts a download. Taps while downloading (1) or after completion
                // (2) are ignored, so repeated taps never start a second download of the same
                // image.
                if (preview.state == 0) {
                    preview.state = 1;
                    stateText.setText("0%");
                    // This is the same path the disk lookup above uses, so the next time this page
                    // is built the finished file is found.
                    String cachePath = getCachePath(preview.big_src);
                    PicDownloadHelper.INSTANCE.download(preview.big_src, cachePath, new DownloadCallback() {
                        @Override
                        public void onSuccess(@NonNull final String path) {
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isDestroyed()) {
                                        preview.state = 2;
                                        photoView.setImage(path, false);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(@NonNull String error) {
                            LogUtil.error("PicDownloader............." + error);
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Failure resets the state to 0, so tapping the bar can retry.
                                    preview.state = 0;
                                    stateText.setText("查看原图");
                                }
                            });
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {
                            // At 100 the state becomes 2 and the bar is hidden one second later.
                            // Other values are saved in preview.progress so a rebuilt page shows
                            // the last percentage, such as "42%".
                            if (progress == 100) {
                                preview.state = 2;
                                stateText.setText("已完成");
                                HandlerUtils.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        layout.setVisibility(View.GONE);
                                    }
                                }, 1000);

                            } else {
                                preview.progress = progress + "%";
                                stateText.setText(progress + "%");
                            }
                        }
                    });

                }
            }
        });
        photoView.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                handler.sendEmptyMessage(1203);
            }
        });
        photoView.setOutsidePhotoTapListener(new OnOutsideTapListener() {
            @Override
            public void onOutsideTap(ImageView view) {
                handler.sendEmptyMessage(1203);
            }
        });

        //往viewPage卡片视图容器container中添加View
        container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page key, which is why isViewFromObject can compare by identity.
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
