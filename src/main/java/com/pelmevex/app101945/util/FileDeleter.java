package com.pelmevex.app101945.util;

import android.os.Handler;

import com.qianfanyun.base.util.ImageSaveUtil;

import java.io.File;

/** Deletes a file, or a folder with everything in it; downloads a picture for a handler. */
public class FileDeleter {

    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteDir(file);
    }

    /** Downloads the picture at url (ImageSaveUtil.saveImage); the handler gets 101 with its path, or 102. */
    public static void downloadImage(String url, final Handler handler) {
        ImageSaveUtil.saveImage(url, new ImageSaveUtil.SaveCallback() {
            @Override
            public void onSuccess(String path) {
                handler.obtainMessage(101, path).sendToTarget();
            }

            @Override
            public void onError(String errorMessage) {
                handler.sendEmptyMessage(102);
            }
        });
    }
}
