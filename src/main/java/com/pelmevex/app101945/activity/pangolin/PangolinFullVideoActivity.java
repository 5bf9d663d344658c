/*
 * Hosts a full-screen video feed supplied by VideoManager. init creates the fragment under
 * fragmentTag with a VideoListener and places it in draw_style1_frame. Among the listener
 * callbacks, only onDataLoaded does anything, and that is logging. onDestroy sends a destroy call
 * to VideoManager with the same tag. onSaveInstanceState blanks the saved fragment state, so a
 * recreated activity builds a new fragment instead of restoring the old one.
 */
package com.pelmevex.app101945.activity.pangolin;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;
import com.wangjing.utilslibrary.LogUtil;

import video.VideoListener;
import video.VideoManager;

import java.util.List;
import java.util.Map;

/**
 * 全屏视频类型
 */
public class PangolinFullVideoActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    /**
     * The same value is passed when the fragment is created and in the destroy call sent from
     * onDestroy.
     */
    public String fragmentTag = "PangolinFullVideoActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pangolin_fullvideo);
        this.setSlideBack();

        Fragment fullVideoFragment = VideoManager.getInstance().createFullVideoFragment(fragmentTag, false, false, new VideoListener() {
            @Override
            public void onRefreshStart() {
            }

            @Override
            public void onRefreshEnd() {
            }

            @Override
            public void onDataLoaded(Map<String, Object> stringObjectMap) {
                // Logs the whole loaded map under one tag and its cover_list entry under another.
                LogUtil.log("===1", stringObjectMap.toString());
                LogUtil.log("===2", stringObjectMap.get("cover_list").toString());
            }

            @Override
            public void onListLoaded(List<Map<String, Object>> list) {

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
            public void onItemError(@Nullable Map<String, Object> stringObjectMap) {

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

        // replace swaps out anything already in the frame; commitAllowingStateLoss lets the commit
        // go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.draw_style1_frame, fullVideoFragment).commitAllowingStateLoss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then VideoManager is sent the destroy method for fragmentTag, with the
        // trailing false forwarded as given.
        VideoManager.getInstance().sendMethod(VideoMethodType.MethodType_Destroy, fragmentTag, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nulls the support fragments entry after super has written it. Saved fragments are
        // therefore dropped, and on recreation init's replace starts from an empty frame rather
        // than one holding a restored fragment.
        outState.putParcelable("android:support:fragments", null);
    }
}
