package com.qianfanyun.base.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A column page inside a main-tab page. The hosting page asks it for its name, scroll view,
 * header height and floating entrance, and tells it about shows, module changes and tab taps.
 */
public abstract class BaseColumnFragment extends BaseHomeFragment {

    /** The column's tab in its channel, the channel, and the tab's rights (arguments of newInstance). */
    protected int tabId;
    protected int channelId;
    protected boolean isInChannel;
    protected ChannelAuthEntity channelAuth;
    protected String pageTag;
    protected String columnName;
    protected FloatEntrance floatEntrance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tabId = args.getInt("tab_id");
            channelId = args.getInt("channel_id");
            isInChannel = args.getBoolean("is_in_channel");
            channelAuth = (ChannelAuthEntity) args.getSerializable("channel_auth");
            columnName = args.getString("tab_name", "");
        }
        pageTag = getClass().getSimpleName() + tabId;
    }

    public View getRootView() {
        return rootView;
    }

    /** The first page of the column arrived (before it is shown). */
    public void onFirstPageLoaded(ModuleDataEntity.DataEntity data) {
    }

    /** A request of the column ended, whatever its outcome. */
    public void onRequestFinished() {
    }

    public String getPageTag() {
        return pageTag;
    }

    public String getColumnName() {
        return module == null ? (columnName == null ? "" : columnName) : module.getTab_name();
    }

    public View getScrollView() {
        return null;
    }

    public View getHeaderView() {
        return null;
    }

    public int getHeaderHeight() {
        return 0;
    }

    public int getContentHeight() {
        return 0;
    }

    public FloatEntrance getFloatEntrance() {
        return module == null ? null : module.getFloat_entrance();
    }

    /** Drops the page's cached data. */
    public void clearCache() {
    }

    @Override
    public void onPageShow() {
        onPageShown();
        onPageVisible();
    }

    public void onPageShown() {
    }

    public void onPageVisible() {
    }

    @Override
    public void showModule(Module module) {
        onSkinModuleChanged(module);
        applyModule(module);
    }

    public void onSkinModuleChanged(Module module) {
    }

    public void applyModule(Module module) {
    }

    /** The column's tab was tapped while shown. */
    public void onTabReselected() {
    }

    @Override
    public void onDoubleClick() {
        onTabDoubleTapped();
    }

    public void onTabDoubleTapped() {
        scrollToTopAndRefresh();
    }
}
