package com.pelmevex.app101945.util;

import java.io.File;

/** Deletes a file, or a folder with everything in it. */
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
}
