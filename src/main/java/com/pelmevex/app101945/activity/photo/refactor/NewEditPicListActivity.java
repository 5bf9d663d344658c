/*
 * Shows the selected photos in a swipeable editing pager and, on commit, saves every edit before
 * moving on. init reads the shared selection from PhotoManager, hands it to
 * EditPicListViewPageAdapter, and wires the commit and close buttons. Commit waits for the
 * adapter's single result. Success leads either to the crop screen or to finishEditing, and
 * failure shows a toast.
 */
package com.pelmevex.app101945.activity.photo.refactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.NewCropImageActivity;
import com.pelmevex.app101945.wedgit.EditPicViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

import callback.DataCallback;
import photo.PhotoManager;

public class NewEditPicListActivity extends BaseActivity {
    public EditPicViewPager viewPager;
    public Button commitButton;
    public EditPicListViewPageAdapter adapter;
    public RelativeLayout finishLayout;

    /**
     * Gives the anonymous listeners below the base activity's context field.
     */
    public static Context contextOf(NewEditPicListActivity activity) {
        return activity.mContext;
    }

    public static void naveToActivity(Context context) {
        Intent intent = new Intent(context, NewEditPicListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_pic_list);

        viewPager = findViewById(R.id.viewpager);
        commitButton = findViewById(R.id.btn_commit);
        finishLayout = findViewById(R.id.rl_finish);
        List<FileEntity> files = PhotoManager.getInstance().selectedFiles;
        // Keeps every page alive, so the adapter's page cache has a view for each file when
        // saveEdits walks them all.
        viewPager.setOffscreenPageLimit(files.size());
        adapter = new EditPicListViewPageAdapter(this, files, viewPager);
        viewPager.setAdapter(adapter);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.saveEdits(new DataCallback<Boolean>() {
                    @Override
                    public void getData(Boolean data) {
                        if (data) {
                            // A single image with cropping enabled goes on to the crop screen
                            if (PhotoManager.getInstance().needCrop && PhotoManager.getInstance().selectedFiles.size() == 1) {
                                startActivity(new Intent(contextOf(NewEditPicListActivity.this), NewCropImageActivity.class));

                            } else {
                                // With several files or no crop needed, the shared manager ends
                                // editing directly.
                                PhotoManager.getInstance().finishEditing();
                            }


                        } else {
                            showToast("\u4fdd\u5b58\u7f16\u8f91\u56fe\u7247\u5931\u8d25");
                        }
                    }
                });

            }
        });

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close control acts the same as the system back action.
                onBackPressed();
            }
        });
    }
}
