/*
 * Shows the user's novel reading records in a three-column grid. init inflates the layout, binds
 * the views through ButterKnife, makes the toolbar the action bar without a title, attaches an
 * empty adapter, then asks NovelRecordManager to load records. The callback moves to the UI thread
 * and either fills the adapter or shows the empty state on the loading view inherited from
 * BaseActivity, reached through the static getLoadingView accessor. The close button finishes the
 * activity.
 */
package com.pelmevex.app101945.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.adapter.NovelReadRecordAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.LoadingView;

import novel.NovelRecord;
import novel.NovelRecordManager;
import novel.RecordCallback;

import java.util.List;

public class NovelReadRecordActivity extends BaseActivity {

    @Override
    public void setAppTheme() {

    }

    @BindView(R.id.tool_bar_novel_record)
    Toolbar toolbar;
    @BindView(R.id.finish_novel_record)
    RelativeLayout rl_finish;
    @BindView(R.id.title_novel_record)
    TextView titleTv;
    @BindView(R.id.rv_novel_record)
    RecyclerView rv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_novel_readrecord);
        ButterKnife.bind(this);
        this.setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Three items per row; setHasFixedSize below tells the RecyclerView that adapter content
        // changes do not change its own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        rv.setHasFixedSize(true);
        // Declared final so the anonymous callback can capture it, and attached before loading so
        // the list exists, empty, until records arrive.
        final NovelReadRecordAdapter adapter = new NovelReadRecordAdapter(NovelReadRecordActivity.this);
        rv.setAdapter(adapter);
        NovelRecordManager.getInstance().loadRecords(new RecordCallback<List<NovelRecord>>() {
            @Override
            public void onResult(final List<NovelRecord> list) {
                // The result is applied inside runOnUiThread so the adapter and loading view are
                // only touched on the UI thread, whatever thread calls onResult.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list and an empty list are treated alike: both show the empty
                        // state and leave the adapter untouched.
                        if (list == null || list.size() == 0) {
                            getLoadingView(NovelReadRecordActivity.this).showEmpty(true);
                        } else {
                            adapter.setData(list);
                        }
                    }
                });
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static LoadingView getLoadingView(NovelReadRecordActivity activity) {
        return activity.mLoadingView;
    }
}
