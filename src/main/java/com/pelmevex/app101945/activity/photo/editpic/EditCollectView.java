package com.pelmevex.app101945.activity.photo.editpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app101945.activity.photo.editpic.core.ColorGroup;
import com.pelmevex.app101945.activity.photo.editpic.core.IMGMode;
import com.pelmevex.app101945.activity.photo.editpic.core.IMGView;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;

import bitmaputil.BitmapLoader;
import callback.DataCallback;
import config.AppConstants;
import imagefile.ImageEncoder;

/**
 * One page of the multi-picture editor: the picture's IMGView with the doodle colours, the tool
 * row (doodle, mosaic, clip, undo) and, in clip mode, the clip row (cancel, rotate, done). Every
 * mode change is reported to the callback given to setup.
 */
public class EditCollectView extends LinearLayout {

    // Pictures are decoded no larger than this, like in EditPicActivity.
    private static final int MAX_SIZE = 1024;

    private IMGView imgView;
    private ColorGroup colorGroup;
    private LinearLayout toolRow;
    private LinearLayout clipRow;
    private FileEntity file;
    private DataCallback<IMGMode> modeCallback;

    public EditCollectView(Context context) {
        this(context, null);
    }

    public EditCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        imgView = new IMGView(context);
        addView(imgView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        colorGroup = new ColorGroup(context);
        colorGroup.setVisibility(GONE);
        colorGroup.setOnCheckedChangeListener((group, checkedId) -> imgView.setPenColor(colorGroup.getCheckColor()));
        addView(colorGroup);
        imgView.setPenColor(colorGroup.getCheckColor());
        toolRow = row(context);
        button(toolRow, "涂鸦", v -> toggle(IMGMode.DOODLE));
        button(toolRow, "马赛克", v -> toggle(IMGMode.MOSAIC));
        button(toolRow, "裁剪", v -> toggle(IMGMode.CLIP));
        button(toolRow, "撤销", v -> {
            if (imgView.getMode() == IMGMode.DOODLE) {
                imgView.undoDoodle();
            } else if (imgView.getMode() == IMGMode.MOSAIC) {
                imgView.undoMosaic();
            }
        });
        clipRow = row(context);
        clipRow.setVisibility(GONE);
        button(clipRow, "取消", v -> {
            imgView.cancelClip();
            setMode(IMGMode.NONE);
        });
        button(clipRow, "旋转", v -> imgView.rotate());
        button(clipRow, "完成", v -> {
            imgView.doClip();
            setMode(IMGMode.NONE);
        });
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void button(LinearLayout row, String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button);
    }

    /** Loads the file's picture; the callback hears every mode change. */
    public void setup(Context context, FileEntity file, DataCallback<IMGMode> modeCallback) {
        this.file = file;
        this.modeCallback = modeCallback;
        imgView.setImageBitmap(BitmapLoader.decodeSampledBitmap(file.getPath(), MAX_SIZE, MAX_SIZE));
    }

    /** Tapping the active tool turns it off. */
    private void toggle(IMGMode mode) {
        setMode(imgView.getMode() == mode ? IMGMode.NONE : mode);
    }

    private void setMode(IMGMode mode) {
        imgView.setMode(mode);
        colorGroup.setVisibility(mode == IMGMode.DOODLE ? VISIBLE : GONE);
        toolRow.setVisibility(mode == IMGMode.CLIP ? GONE : VISIBLE);
        clipRow.setVisibility(mode == IMGMode.CLIP ? VISIBLE : GONE);
        if (modeCallback != null) {
            modeCallback.getData(mode);
        }
    }

    /** Ends the current tool and marks the file edited when its picture changed. */
    public void commitEdit() {
        if (imgView.getMode() != IMGMode.NONE) {
            setMode(IMGMode.NONE);
        }
        if (file != null && imgView.isEdited()) {
            file.setHasEdited(true);
        }
    }

    /** Writes the edited picture to a new file, points the file entity at it, and reports success. */
    public void saveEdit(DataCallback<Boolean> callback) {
        Bitmap bitmap = imgView.exportBitmap();
        String path = bitmap == null ? null : ImageEncoder.saveBitmap(bitmap,
                new File(AppConstants.IMAGE_SAVE_PATH + System.nanoTime() + ".jpg"), 100, true);
        if (path != null) {
            file.setPath(path);
        }
        callback.getData(path != null);
    }
}
