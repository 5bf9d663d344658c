/*
 * Shows a grid of videos from VideoManager under a toolbar with a close button. init binds the
 * views, shows the inherited loading view, creates the grid fragment with a VideoListener and puts
 * it into grid_frame. Only two callbacks change the screen: onListLoaded ends the loading state
 * with either content or an empty message, and onError shows a failure. The five static getters
 * all return the same mLoadingView, so every branch drives one shared view. onDestroy sends a
 * destroy call to VideoManager under fragmentTag.
 */
package com.pelmevex.app101945.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;
import com.qianfanyun.base.wedgit.LoadingView;
import com.wangjing.utilslibrary.LogUtil;

import video.VideoListener;
import video.VideoManager;

import java.util.List;
import java.util.Map;

/**
 * 宫格视频
 */
public class PangolinGridVideoActivity extends BaseActivity {
    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @BindView(R.id.tool_bar_grid_video)
    Toolbar toolbar;
    @BindView(R.id.finish_grid_video)
    RelativeLayout rl_finish;
    @BindView(R.id.title_grid_video)
    TextView titleTv;

    /**
     * Passed both when the grid fragment is created and in the destroy call sent from onDestroy.
     */
    public String fragmentTag = "PangolinGridVideoActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pangolin_gridvideo);
        ButterKnife.bind(this);
        this.setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Shown before the fragment exists, so the screen reads as loading until onListLoaded or
        // onError changes it.
        mLoadingView.showLoading(false);
        Fragment gridVideoFragment = VideoManager.getInstance().createGridVideoFragment(fragmentTag, new VideoListener() {
            @Override
            public void onRefreshStart() {
            }

            @Override
            public void onRefreshEnd() {
            }

            @Override
            public void onDataLoaded(Map<String, Object> stringObjectMap) {
                // Only logs the map; the loading state is settled in onListLoaded, not here.
                LogUtil.log("===", stringObjectMap.toString());
            }

            @Override
            public void onListLoaded(List<Map<String, Object>> list) {
                // The outer check guards against a missing loading view, and the next one skips
                // lists that arrive while it is not showing. A null or empty list then shows the
                // empty state; a list with at least one item dismisses the loading view to reveal
                // the grid.
                if (getListLoadingView(PangolinGridVideoActivity.this) != null) {
                    if (getStateLoadingView(PangolinGridVideoActivity.this).isShowing()) {
                        if (list != null && list.size() > 0) {
                            getContentLoadingView(PangolinGridVideoActivity.this).dismissLoadingView();
                        } else {
                            getEmptyLoadingView(PangolinGridVideoActivity.this).showEmpty(false);
                        }
                    }
                }
            }

            @Override
            public void onItemShow(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemChanged(int i, Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemClick(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemPlay(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemPause(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemComplete(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onPlayStart(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onPlayEnd(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onError(int delta, String msg, @Nullable Map<String, Object> stringObjectMap) {
                // delta is handed to showFailed together with false; msg and the map are not used.
                getErrorLoadingView(PangolinGridVideoActivity.this).showFailed(false, delta);
            }

            @Override
            public void onItemError(@Nullable Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onShare(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onDownload(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onCollectChanged(boolean isCollect, Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemLike(Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onItemFavorite(boolean isCollect, Map<String, Object> stringObjectMap) {

            }

            @Override
            public void onNetworkChange(boolean isUseWifi) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // replace swaps out whatever the frame holds; commitAllowingStateLoss lets the commit
        // proceed even if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.grid_frame, gridVideoFragment).commitAllowingStateLoss();
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * These five accessors differ only in name: each returns the activity's mLoadingView. For
     * example, getEmptyLoadingView(this) and getContentLoadingView(this) give the same object.
     */
    public static LoadingView getErrorLoadingView(PangolinGridVideoActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getListLoadingView(PangolinGridVideoActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getStateLoadingView(PangolinGridVideoActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getContentLoadingView(PangolinGridVideoActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getEmptyLoadingView(PangolinGridVideoActivity activity) {
        return activity.mLoadingView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and uses the same fragmentTag given when the fragment was
        // created.
        VideoManager.getInstance().sendMethod(VideoMethodType.MethodType_Destroy, fragmentTag, false);
    }
}
