/*
 * The chosen paths live in one list, paths, which two things rewrite: onPicked with the picker's
 * result and onActivityResult with what the preview screen leaves. init binds the views, reads the
 * limit, wires the buttons and starts the picker last, so the first callback finds the buttons
 * ready. showCount runs after every change to paths to keep both labels and the commit button in
 * step, and commit copies the list into the application-wide list.
 */
package com.pelmevex.app101945.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import photopicker.PhotoPicker;

/**
 * Picks up to PHOTO_NUM pictures with the picker; preview shows them (one can be deleted there),
 * and commit leaves them in MyApplication.getmSeletedImg() for the opener, with RESULT_OK.
 */
public class PhotoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_yulan)
    TextView tv_yulan;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private static final int REQUEST_PREVIEW = 1;

    public final ArrayList<String> paths = new ArrayList<>();
    private int maxNum;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Without the extra the limit is 9; it caps the picker and is the denominator in the
        // commit label.
        maxNum = getIntent().getIntExtra("PHOTO_NUM", 9);
        rl_finish.setOnClickListener(v -> finish());
        tv_yulan.setOnClickListener(v -> {
            if (!paths.isEmpty()) {
                Intent intent = new Intent(mContext, PreviewPhotoActivity.class);
                // Sends a copy, so the preview works on its own list; the cast picks the
                // Serializable putExtra overload.
                intent.putExtra("list", (Serializable) new ArrayList<>(paths));
                startActivityForResult(intent, REQUEST_PREVIEW);
            }
        });
        btn_commit.setOnClickListener(v -> {
            // Clear then addAll replaces any earlier selection instead of appending to it.
            MyApplication.getmSeletedImg().clear();
            MyApplication.getmSeletedImg().addAll(paths);
            setResult(RESULT_OK);
            finish();
        });
        showCount();
        PhotoPicker.getInstance()
                .setMaxSelectNum(maxNum)
                .setShowTakePhoto(getIntent().getBooleanExtra("show_take_photo", true))
                .setCancelListener(this::finish)
                .start(this::onPicked);
    }

    /** The picked files' paths (a file link is taken as its path). */
    public void onPicked(List<FileEntity> files) {
        paths.clear();
        for (FileEntity file : files) {
            Uri uri = Uri.parse(file.getPath());
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : file.getPath());
        }
        showCount();
    }

    private void showCount() {
        btn_commit.setEnabled(!paths.isEmpty());
        // With 3 of 9 picked the labels read 完成(3/9) and 预览(3); with none the commit button is
        // also disabled.
        btn_commit.setText(paths.isEmpty() ? "完成" : "完成(" + paths.size() + "/" + maxNum + ")");
        tv_yulan.setText(paths.isEmpty() ? "预览" : "预览(" + paths.size() + ")");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished preview that returns a list replaces the selection; backing out keeps
        // it.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK && data != null && data.hasExtra("list")) {
            List<String> left = (List<String>) data.getSerializableExtra("list");
            paths.clear();
            paths.addAll(left);
            showCount();
        }
    }
}
