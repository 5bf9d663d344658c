/*
 * Binds each UploadTask in the uploading list to an item row. convert checks the item against
 * OldPublishForumTask, ForumUploadTask and PaiPublishTask, and for the matching type it sets a
 * preview image, play-icon visibility, a progress bar, an "x/y" count text and the cancel control.
 * Each branch installs per-row detail and cancel listeners built with this adapter. Those
 * listeners call back into getAdapterContext to build dialogs and open the detail screen.
 */
package com.pelmevex.app101945.activity.My.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.forum.OldPublishForumTask;
import com.pelmevex.app101945.entity.pai.PaiPublishTask;
import com.pelmevex.app101945.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app101945.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import image.ImageLoader;

import java.util.List;

import upload.ForumUploadTask;
import upload.UploadTask;

public class PublishUploadingAdapter extends BaseQuickAdapter<UploadTask, BaseView> {

    public final PublishUploadingFragment fragment;

    public PublishUploadingAdapter(PublishUploadingFragment fragment, int layoutResId, List<UploadTask> list) {
        super(layoutResId, list);
        this.fragment = fragment;
    }

    // Gives the item click listeners access to the adapter's context
    public Context getAdapterContext() {
        return mContext;
    }

    @Override
    public void convert(@NonNull BaseView helper, UploadTask item) {
        // Views are looked up on every bind. Rows are recycled, but each branch sets cancel
        // visibility and the row click listener on every path, so those never carry over from a
        // previous task.
        TextView tvTip = helper.getView(R.id.tv_progress_tip);
        TextView tvCancel = helper.getView(R.id.cancel);
        ImageView ivPlayIcon = helper.getView(R.id.iv_video_begin);
        ProgressBar progressBar = helper.getView(R.id.progress);
        RImageView ivPic = helper.getView(R.id.iv_pic);

        // The three type checks are separate ifs rather than else-ifs. An item matching none of
        // them leaves the row's views as they were last bound.
        if (item instanceof OldPublishForumTask) {
            OldPublishForumTask task = (OldPublishForumTask) item;
            helper.itemView.setOnClickListener(new OldTaskDetailClickListener(this, task));

            OldPublishForumPageData data = task.pageData;
            // The preview only ever uses the first file of the first image-text block.
            if (data.mAddList.get(0).getImagePath().size() > 0) {
                if (data.mAddList.get(0).getImagePath().size() > 0) {
                    ImageLoader.INSTANCE.loadImage(ivPic, data.mAddList.get(0).getImagePath().get(0).getPath());
                    //是视频则显示播放icon
                    if (data.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                        ivPlayIcon.setVisibility(View.GONE);
                    } else {
                        ivPlayIcon.setVisibility(View.VISIBLE);
                    }
                }
            }


            // The total counts every file in every block, while uploadedPics counts only files
            // whose upload state is 2. For example, blocks of 2 and 3 files with 4 of them in
            // state 2 show 4/5.
            int totalPics = 0;
            int uploadedPics = 0;
            for (NewAddImgTextEntity ementity : data.mAddList) {
                totalPics += ementity.getImagePath().size();
            }
            for (NewAddImgTextEntity ementity : data.mAddList) {
                for (FileEntity item2 : ementity.getImagePath()) {
                    if (item2.getUploadState() == 2) {
                        uploadedPics++;
                    }
                }
            }

            // Both max and progress are multiplied by 100 and truncated to int, which keeps two
            // decimals. For example, a total of 3.0 and a current of 1.25 give max 300 and
            // progress 125.
            progressBar.setMax((int) (task.getTotalProgress() * 100));
            progressBar.setProgress((int) (task.getCurrentProgress() * 100));

            tvTip.setText("正在上传中（" + uploadedPics + "/" + totalPics + ")");

            // When the two counts are equal, including 0/0 for a task with no files, the cancel
            // control is hidden and no cancel listener is attached. Otherwise a new listener is
            // attached on each bind.
            if(uploadedPics == totalPics) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new OldTaskCancelClickListener(this, task));
            }
        }

        if (item instanceof ForumUploadTask) {
            ForumUploadTask task = (ForumUploadTask) item;
            helper.itemView.setOnClickListener(new ForumTaskDetailClickListener(this, task));

            PublishForumPageData data = task.pageData;
            // With no upload files but some fujianFiles, the preview falls back to a fixed icon
            // and the play icon is hidden. With both lists empty, the image and play icon keep
            // their previous state.
            if(data.uploadFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImage(ivPic, data.uploadFiles.get(0).getPath());
                //是视频则显示播放icon
                if (data.uploadFiles.get(0).getType() == 0) {
                    ivPlayIcon.setVisibility(View.GONE);
                } else {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }
            } else if (data.fujianFiles.size() > 0) {
                ImageLoader.INSTANCE.loadResource(ivPic, R.mipmap.fujian_icon);
                ivPlayIcon.setVisibility(View.GONE);
            }

            // Both lists count toward the total. For example, 3 upload files and 1 fujian file
            // with 2 of them in state 2 show 2/4.
            int uploadedPics = 0;
            for(FileEntity file : data.uploadFiles) {
                if(file.getUploadState() == 2) {
                    uploadedPics++;
                }
            }
            for (FileEntity file2 : data.fujianFiles) {
                if(file2.getUploadState() == 2) {
                    uploadedPics++;
                }
            }

            // This total is compared against uploadedPics below to decide whether cancelling is
            // still offered.
            int totalPics = data.uploadFiles.size() + data.fujianFiles.size();
            progressBar.setMax((int) ( task.getTotalProgress() * 100));
            progressBar.setProgress((int) ( task.getCurrentProgress() * 100));

            tvTip.setText("正在上传中（" + uploadedPics + "/" + totalPics + ")");
            if(uploadedPics == totalPics) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new ForumTaskCancelClickListener(this, task));
            }
        }

        if (item instanceof PaiPublishTask) {
            PaiPublishTask task = (PaiPublishTask) item;
            helper.itemView.setOnClickListener(new PaiTaskDetailClickListener(this, task));

            // Pai tasks read from uploadData, whose single fileEntityList drives the preview, the
            // count and the total.
            PaiPublishPageData data = task.uploadData;
            if(data.fileEntityList.size() > 0) {
                ImageLoader.INSTANCE.loadImage(ivPic, data.fileEntityList.get(0).getPath());
                //是视频则显示播放icon
                if (data.fileEntityList.get(0).getType() == 0) {
                    ivPlayIcon.setVisibility(View.GONE);
                } else {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }
            }
            // Type 0 hides the play icon; any other type shows it. An empty list leaves the
            // preview unchanged.
            int uploadedPics = 0;
            for(FileEntity file : data.fileEntityList) {
                if(file.getUploadState() == 2) {
                    uploadedPics++;
                }
            }

            progressBar.setMax((int) ( task.getTotalProgress() * 100));
            progressBar.setProgress((int) ( task.getCurrentProgress() * 100));

            tvTip.setText("正在上传中（" + uploadedPics + "/" + data.fileEntityList.size() + ")");
            // An empty file list gives 0 == 0, so the cancel control is hidden.
            if(uploadedPics == data.fileEntityList.size()) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new PaiTaskCancelClickListener(this, task));
            }
        }

    }

}
