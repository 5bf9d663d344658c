/*
 * Shows a list of photo paths from the intent's "list" extra in a swipeable pager with an
 * "n/total" counter, and lets the user delete the photo on screen. init sets the layout, binds the
 * views, registers swipe-back, loads the list and then wires the listeners. One list is shared by
 * the adapter, the delete button and the result. The finish button, a full swipe and deleting the
 * last photo each return RESULT_OK with the current list under "list", and back press closes
 * without a result.
 */
package com.pelmevex.app101945.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.adapter.SelectPhotoAdapter;
import com.pelmevex.app101945.activity.photo.photodraweeview.MultiTouchViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;

import java.io.Serializable;
import java.util.List;

public class PreviewPhotoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.btn_del)
    Button btn_del;
    private SelectPhotoAdapter photoAdapter;

    /**
     * Shared state: the same object is passed to the adapter, shrunk by delete and put into every
     * OK result.
     */
    private List<String> photoPaths;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        ButterKnife.bind(this);

        setActivitySlidrCanBack();

        loadPhotoList();
        bindListeners();

    }

    @Override
    protected void setAppTheme() {

    }

    @SuppressWarnings("unchecked")
    private void loadPhotoList() {
        try {
            // If the extra is not a List, the cast throws, and the catch below closes the screen
            // without a message.
            photoPaths = (List<String>) getIntent().getSerializableExtra("list");
            // A null or empty list shows a short toast and closes the screen, since there is
            // nothing to page through.
            if (photoPaths == null || photoPaths.isEmpty()) {
                Toast.makeText(mContext, "图片不能为空哦", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }

        setSupportActionBar(toolbar);
        // Removes the toolbar's default start and end insets, so its content can use the full
        // width.
        toolbar.setContentInsetsAbsolute(0, 0);


        try {
            // The pager opens at index 0, so the counter starts at the first photo; for three
            // paths it reads "1/3".
            tv_select.setText("1/" + photoPaths.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setupPager();
    }

    private void setupPager() {
        photoAdapter = new SelectPhotoAdapter(this, this, photoPaths);
        viewpager.setAdapter(photoAdapter);
        viewpager.setCurrentItem(0);
    }

    private void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the finish button reports the list as it stands, with any deletions.
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) photoPaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (photoPaths.isEmpty() || photoPaths.size() <= 0) {
                        return;
                    } else if (photoPaths.size() > 1) {
                        // Removes the path at the pager's current index and refreshes the pager.
                        // The counter is rebuilt from the new index and size; for example,
                        // deleting the first of three while the pager stays on index 0 shows
                        // "1/2".
                        photoPaths.remove(viewpager.getCurrentItem());
                        photoAdapter.notifyDataSetChanged();
                        tv_select.setText((viewpager.getCurrentItem()+1)+"/" + photoPaths.size());
                    } else {
                        // Deleting the only remaining photo leaves an empty list, which is
                        // returned before the screen closes.
                        photoPaths.remove(viewpager.getCurrentItem());
                        photoAdapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) photoPaths);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while deleting still returns the current list and closes, so the
                    // caller gets a result either way.
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) photoPaths);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes start at 0, so one is added for display; selecting index 2 of five
                // shows "3/5".
                tv_select.setText((i+1)+"/" + photoPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Called from init before the list is loaded. The listener reads photoPaths only when a swipe
     * happens.
     */
    public void setActivitySlidrCanBack() {
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int direction) {
                // A swipe back stores the current list as the result, in the same form as the
                // delete path.
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) photoPaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only finish() is called, with no setResult, so the caller gets Android's default
        // canceled result and no list.
        finish();
    }
}
