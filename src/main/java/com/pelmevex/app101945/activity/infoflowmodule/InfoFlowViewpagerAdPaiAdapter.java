/*
 * Shows a one-row ad carousel for a delegate list, with the row height supplied by the caller.
 * bindData sizes the pager and calls bindPager. bindPager builds a fresh PaiPagerAdapter over the
 * shared items list, replaces the page-change listener kept in the pager's tag, and resumes at the
 * last position from the restart callback. The page listener keeps currentPosition for
 * PaiRemoveClickListener and records one exposure per unmarked item. The stat code depends on
 * whether the top activity is ForumPlateActivity. PaiRemoveClickListener edits items and rebinds
 * through bindPager, or removes the module once one item remains.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoViewPager;

import lib.app.common.util.AdStatUtils;
import com.wangjing.utilslibrary.AppStateUtils;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

/**
 * 信息流派广告
 */
public class InfoFlowViewpagerAdPaiAdapter extends QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> {
    public Context context;
    public List<InfoFlowViewPagerAdEntity.Item> items;
    /**
     * Index into items of the page last selected; PaiRemoveClickListener removes the item at this
     * index.
     */
    public int currentPosition;
    /**
     * Last pager position from the restart callback, passed to setStartPosition on each bind.
     */
    public int restartPosition = 0;
    /**
     * Filled only by the five-argument constructor; used to take the module out of the list when
     * its last ad is closed.
     */
    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> delegateAdapters;
    public List<QfModuleAdapter> moduleAdapters;
    public int itemHeight;

    /**
     * Adds the containers the module is dropped from when its last ad is removed.
     */
    public InfoFlowViewpagerAdPaiAdapter(Context context, InfoFlowViewPagerAdEntity advertisementsEntity, int itemHeight,
                                         BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> moduleAdapters) {
        this(context, advertisementsEntity, itemHeight);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    public InfoFlowViewpagerAdPaiAdapter(Context context, InfoFlowViewPagerAdEntity advertisementsEntity, int itemHeight) {
        this.context = context;
        this.items = advertisementsEntity.getItems();
        // Height comes from the caller here, not from the screen width.
        this.itemHeight = itemHeight;
        restartPosition = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 1010 for every position; the main carousel uses 1009.
        return 1010;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public List<InfoFlowViewPagerAdEntity.Item> getEntity() {
        return items;
    }

    @Override
    public int getItemCount() {
        // One row holds the whole carousel.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_viewpager_ad_pai, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull BaseViewHolder holder, int position, int total) {
        final AutoViewPager mainViewPager = (AutoViewPager) holder.getView(R.id.viewpager);
        final AutoCircleIndicator circleIndicator = (AutoCircleIndicator) holder.getView(R.id.circleIndicator);
        // The pager gets itemHeight and full width on every bind.
        mainViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
        bindPager(mainViewPager, circleIndicator, position);
    }

    /**
     * Safe to repeat on the same views: each call replaces the pager adapter, the page listener
     * and the restart listener.
     */
    public final void bindPager(
            final AutoViewPager mainViewPager, final AutoCircleIndicator circleIndicator,
            int defaultPosition) {
        PaiPagerAdapter mainAdapter = new PaiPagerAdapter(this, context, items, mainViewPager, circleIndicator, defaultPosition);
        // The last bind's listener is read from the pager tag and detached, so only one listener
        // reports exposures.
        Object oldPageListener = mainViewPager.getTag(R.id.viewpager);
        if (oldPageListener instanceof ViewPager.OnPageChangeListener) {
            mainViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldPageListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is wrapped by the item count; with 4 items, position 9 gives
                // index 1.
                int indexPosition = position % items.size();
                currentPosition = indexPosition;
                // Exposures use "8_1" while ForumPlateActivity is on top and "5_1" otherwise;
                // PaiItemClickListener makes the same choice for clicks.
                String code = (AppStateUtils.getTopActivity() != null && AppStateUtils.getTopActivity() instanceof ForumPlateActivity) ? "8_1" : "5_1";
                // The hasPv flag on the shared item keeps exposures to one per item, even after
                // rebinds.
                if (!items.get(indexPosition).hasPv) {
                    AdStatUtils.trackExposure(items.get(indexPosition).getId(), code, items.get(indexPosition).getTitle());
                    items.get(indexPosition).hasPv = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mainViewPager.setTag(R.id.viewpager, pageListener);
        mainViewPager.addOnPageChangeListener(pageListener);
        mainAdapter.bindViewPager(mainViewPager, mainAdapter);
        //恢复到之前的位置
        mainAdapter.setStartPosition(restartPosition);
        //Indicator 绑定，下下面两个对应起来
        circleIndicator.setViewPager(mainViewPager);

        // The indicator shows only when there are at least two real items.
        if (mainAdapter.getRealCount() <= 1) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
        }

        //添加restart监听，关联
        mainViewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
            @Override
            public void onRestart(int position) {
                // Saved for the next bindPager call, which passes it to setStartPosition.
                restartPosition = position;
            }
        });
    }
}
