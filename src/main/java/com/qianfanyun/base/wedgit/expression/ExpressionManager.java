/*
 * Builds, on first request, the list of expression sets: built-in sets from the assets folder come
 * first in name order, then downloaded sets from the app's files folder, also in name order. Each
 * set folder becomes an ExpressionClassification, and each file name with an extension becomes an
 * expression coded from its base name; sets with no such file are left out. getClassifications
 * caches the list under the instance lock, so it is not rebuilt afterwards.
 */
package com.qianfanyun.base.wedgit.expression;

import android.content.Context;
import android.content.res.AssetManager;

import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.AppStateUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * The expression sets: the built-in ones in the assets folder ASSET_DIR and the downloaded ones
 * under LOCAL_DIR, one sub-folder per set. An image file "12.png" is the expression "[s:12]".
 */
public class ExpressionManager {

    public static final String ASSET_DIR = "expression";
    /**
     * This is an absolute path with a trailing slash; it reads the app context as soon as the
     * class is loaded.
     */
    public static final String LOCAL_DIR = new File(AppStateUtils.getContext().getFilesDir(), "expression").getAbsolutePath() + "/";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ExpressionManager instance;

    private List<ExpressionClassification> classifications;

    public static ExpressionManager getInstance() {
        if (instance == null) {
            synchronized (ExpressionManager.class) {
                if (instance == null) {
                    instance = new ExpressionManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized, so two threads asking at the same time load the files only once; every caller
     * gets the same cached list.
     */
    public synchronized List<ExpressionClassification> getClassifications() {
        if (classifications == null) {
            classifications = load(AppStateUtils.getContext());
        }
        return classifications;
    }

    private static List<ExpressionClassification> load(Context context) {
        List<ExpressionClassification> result = new ArrayList<>();
        AssetManager assets = context.getAssets();
        // Asset names come back sorted and de-duplicated by list(); an entry that is a file rather
        // than a folder lists nothing, so its set is empty and is dropped.
        for (String set : list(assets, ASSET_DIR)) {
            ExpressionClassification classification = new ExpressionClassification(set);
            for (String file : list(assets, ASSET_DIR + "/" + set)) {
                // Asset paths are relative to the assets root, e.g. expression/default/12.png,
                // unlike the absolute paths of downloaded files.
                add(classification, file, ASSET_DIR + "/" + set + "/" + file);
            }
            if (!classification.allExpression.isEmpty()) {
                result.add(classification);
            }
        }
        // listFiles returns null when the folder is missing, e.g. before any set has been
        // downloaded, or when it cannot be read.
        File[] sets = new File(LOCAL_DIR).listFiles();
        if (sets != null) {
            // File ordering is by path name, which gives alphabetical set order as the assets do.
            Arrays.sort(sets);
            for (File set : sets) {
                File[] files = set.listFiles();
                // A plain file among the set folders lists as null and is skipped.
                if (files == null) {
                    continue;
                }
                Arrays.sort(files);
                ExpressionClassification classification = new ExpressionClassification(set.getName());
                for (File file : files) {
                    add(classification, file.getName(), file.getAbsolutePath());
                }
                if (!classification.allExpression.isEmpty()) {
                    result.add(classification);
                }
            }
        }
        return result;
    }

    private static void add(ExpressionClassification classification, String fileName, String path) {
        // A name without a dot, or whose only dot comes first, is skipped; otherwise the part
        // before the last dot becomes the code, e.g. 12.png gives [s:12] and a.b.png gives
        // [s:a.b].
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            classification.allExpression.add(new EveryExpression("[s:" + fileName.substring(0, dot) + "]", path));
        }
    }

    private static List<String> list(AssetManager assets, String dir) {
        try {
            String[] names = assets.list(dir);
            if (names == null) {
                return Collections.emptyList();
            }
            // A folder's entries by their first path segment: some hosts list a folder's files
            // with their sub-folders' paths ("default/1.png").
            TreeSet<String> sorted = new TreeSet<>();
            for (String name : names) {
                // The TreeSet both orders the entries and merges duplicates, so "default" and
                // "default/1.png" yield a single "default".
                sorted.add(name.split("/")[0]);
            }
            return new ArrayList<>(sorted);
        } catch (IOException e) {
            // An unreadable asset folder counts as empty rather than failing the whole load.
            return Collections.emptyList();
        }
    }
}
