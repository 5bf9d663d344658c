/*
 * Backs an image-editing pager where each page is an EditCollectView for one FileEntity, and saves
 * all pending edits in one pass. instantiateItem builds a page once and caches it in pageViews by
 * position, so later visits reuse the same view and its edit state. Each page reports its editing
 * mode, which turns pager swiping on or off. saveEdits commits every cached page, then starts
 * saveEdit on the edited ones and gives its caller a single true or false.
 */
package com.pelmevex.app101945.activity.photo.refactor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app101945.activity.photo.editpic.EditCollectView;
import com.pelmevex.app101945.activity.photo.editpic.core.IMGMode;
import com.pelmevex.app101945.wedgit.EditPicViewPager;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.AppStateUtils;

import java.util.List;

import callback.DataCallback;

public class EditPicListViewPageAdapter extends PagerAdapter {
    public List<FileEntity> files;
    public Context context;
    public EditPicViewPager viewPager;
    /**
     * Page cache keyed by position. saveEdits reads it for every index from 0 to files.size() - 1,
     * so each page must have been instantiated before saving.
     */
    public SparseArray<View> pageViews;
    /**
     * Count of successful saves so far, with saveTotal as the number expected. saveEdits resets
     * both at the start of each call.
     */
    public int savedCount = 0;
    public int saveTotal = 0;

    public void saveEdits(final DataCallback<Boolean> callback) {
        savedCount = 0;
        saveTotal = 0;
        // Every page commits before any hasEdited flag is read, so the count below reflects the
        // state after commit.
        for (int i = 0; i < files.size(); i++) {
            EditCollectView editCollectView = (EditCollectView) (pageViews.get(i));
            editCollectView.commitEdit();
        }

        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).isHasEdited()) {
                saveTotal++;
            }
        }

        if (saveTotal > 0) {
            final ProgressDialog progressDialog = new ProgressDialog(AppStateUtils.getCurrentActivity());
            progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
            // The dialog can't be cancelled, so it stays up until the last save succeeds or the
            // first one fails.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A one-element array lets the anonymous callbacks change it, and it lets only the
            // first failure reach the caller. Example: with saveTotal 2, a first result of false
            // dismisses the dialog and reports false. A later true only brings savedCount to 1,
            // short of 2, so the caller is called once.
            final boolean[] failureReported = new boolean[1];
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isHasEdited()) {
                    EditCollectView editCollectView = (EditCollectView) (pageViews.get(i));
                    editCollectView.saveEdit(new DataCallback<Boolean>() {
                        @Override
                        public void getData(Boolean data) {
                            if (data) {
                                savedCount++;
                                if (savedCount == saveTotal) {
                                    progressDialog.dismiss();
                                    callback.getData(true);
                                }
                            } else if (!failureReported[0]) {
                                failureReported[0] = true;
                                progressDialog.dismiss();
                                callback.getData(false);
                            }
                        }
                    });
                }
            }
        } else {
            // Nothing was edited, so this succeeds at once without showing a dialog.
            callback.getData(true);
        }
    }

    public EditPicListViewPageAdapter(Context context, List<FileEntity> files, EditPicViewPager viewPager) {
        this.context = context;
        this.files = files;
        this.viewPager = viewPager;
        this.pageViews = new SparseArray<View>(this.files.size());
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate its pages on a data change, and
        // instantiateItem then hands back the cached view.
        return POSITION_NONE;
    }

    public final View createPageView(final int position) {
        EditCollectView editCollectView = new EditCollectView(context);
        editCollectView.setup(context, files.get(position), new DataCallback<IMGMode>() {
            @Override
            public void getData(IMGMode data) {
                // Any mode other than NONE locks swiping, so the pager doesn't take the page's
                // editing gestures.
                if (data == IMGMode.NONE) {
                    viewPager.setScrollable(true);
                } else {
                    viewPager.setScrollable(false);
                }

            }
        });
        return editCollectView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This only detaches the view; it stays in pageViews, so its edits survive.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v;
        if (pageViews.get(position) == null) {
            v = createPageView(position);
            pageViews.put(position, v);
        } else {
            v = pageViews.get(position);
        }

        container.addView(v);
        return v;
    }
}
