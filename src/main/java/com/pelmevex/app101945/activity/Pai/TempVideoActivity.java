/*
 * Lists the temporary videos kept by TempVideoManager in a three-column grid, with full-width rows
 * for one item type. init registers on the event bus, finds the views, loads the list and the
 * optional "content" extra, and then builds the adapter. loadVideos must run before setupRecycler
 * because the adapter is built from videos and content. onResume reloads and redraws the list, the
 * right toolbar text toggles the adapter's edit mode, and the close button, the back key or a
 * TempVideoFinishEvent finish the screen.
 */
package com.pelmevex.app101945.activity.Pai;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.adapter.TempVideoAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.entity.pai.TempVideoEntity;
import com.pelmevex.app101945.event.video.TempVideoFinishEvent;
import com.pelmevex.app101945.service.TempVideoManager;
import com.wangjing.utilslibrary.LogUtil;

import java.util.List;

/**
 * 临时视频列表
 */
public class TempVideoActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout finishLayout;
    private TextView rightTool;
    private TempVideoAdapter adapter;
    /**
     * Reassigned on each loadVideos call, while the adapter receives a list only once, in
     * setupRecycler.
     */
    private List<TempVideoEntity> videos;
    private GridLayoutManager layoutManager;
    private String content;

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_video);
        MyApplication.getBus().register(this);
        findViews();
        loadVideos();
        setupRecycler();
    }

    private void setupRecycler() {
        layoutManager = new GridLayoutManager(this, 3);
        // The lookup reads adapter, which is assigned just below. Spans are only asked for during
        // layout, after the adapter has been set.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为3的条目占满一行
                if (adapter.getItemViewType(position) == 3) {
                    return 3;
                }
                return 1;
            }
        });
        adapter = new TempVideoAdapter(this, videos);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setContent(content);
        finishLayout.setOnClickListener(this);
        rightTool.setOnClickListener(this);
    }

    private void loadVideos() {
        // Loads first and then reads the list, since getTempVideos returns what loadTempVideos
        // produced.
        TempVideoManager.loadTempVideos();
        videos = TempVideoManager.getTempVideos();
        LogUtil.log("--------videoentity size:" + videos.size());
        try {
            // When the extra is absent, getStringExtra returns null rather than throwing, so
            // content is null in that case.
            content = getIntent().getStringExtra("content");
        }catch(Exception e) {
            content = "";
        }
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);
        rightTool = (TextView) findViewById(R.id.tool_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after init on first start, so the list is loaded twice then.
        loadVideos();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                closeActivity();
                break;

            case R.id.tool_right:
                // The label flips between the edit and done texts, and each tap toggles the
                // adapter's edit mode to match.
                if(rightTool.getText().toString().equals("编辑")) {
                    rightTool.setText("完成");
                }else {
                    rightTool.setText("编辑");
                }
                adapter.toggleEditMode();
                break;
        }
    }

    /**
     * 监听后退按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes with the slide-out animation, and the key event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        this.finish();
        // Sets the exit animation right after finish, so the screen slides out toward the top.
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called by the bus when a TempVideoFinishEvent is posted, and closes this screen.
     */
    public void onEvent(TempVideoFinishEvent msg) {
        this.finish();
    }

}
