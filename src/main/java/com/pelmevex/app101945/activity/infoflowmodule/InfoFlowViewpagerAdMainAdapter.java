/*
 * Shows a one-row carousel of ad images inside a vlayout delegate list, with a text view naming
 * the ad on screen. bindData sizes the row container and calls bindPager. bindPager builds a fresh
 * MainPagerAdapter over the shared items list, swaps the page-change listener kept in the pager's
 * tag, and resumes at the page last reported by the pager's restart callback. The page listener
 * turns each page into an item index, keeps it in currentPosition for RemoveClickListener, sets
 * the title and records an exposure for any item not yet marked. RemoveClickListener edits items
 * and calls bindPager again, or drops the whole module once a single item is left.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app101945.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoViewPager;

import lib.app.common.util.AdStatUtils;
import lib.app.common.util.UiUtils;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

/**
 * 信息流幻灯广告
 */
public class InfoFlowViewpagerAdMainAdapter extends QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> {
    public Context context;
    public List<InfoFlowViewPagerAdEntity.Item> items;
    /**
     * Index into items of the page last selected, set by the page listener; RemoveClickListener
     * deletes the item at this index.
     */
    public int currentPosition;
    /**
     * Pager position last reported through the restart callback; every bindPager call passes it to
     * setStartPosition so a rebind resumes there.
     */
    public int restartPosition = 0;
    /**
     * Set only by the longer constructor; the remove listener calls removeAdapter on it when the
     * last item is closed.
     */
    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> delegateAdapters;
    public List<QfModuleAdapter> moduleAdapters;
    public int itemHeight;

    /**
     * Same as the two-argument form, but also keeps the containers the module is removed from when
     * its last ad is closed.
     */
    public InfoFlowViewpagerAdMainAdapter(Context context, InfoFlowViewPagerAdEntity advertisementsEntity, BaseQfDelegateAdapter delegateAdapter,
                                          List<QfModuleAdapter> moduleAdapters) {
        this(context, advertisementsEntity);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    /**
     * The height cast truncates: a 1080 px wide screen gives 1080 / 2.38095 ≈ 453.6, so itemHeight
     * is 453.
     */
    public InfoFlowViewpagerAdMainAdapter(Context context, InfoFlowViewPagerAdEntity advertisementsEntity) {
        this.context = context;
        // The remove listeners change this list in place, and every pager adapter built by
        // bindPager reads the same list.
        this.items = advertisementsEntity.getItems();
        //高度按屏幕宽度的固定比例计算
        itemHeight = (int) (UiUtils.getScreenWidth(context) / 2.38095);
        restartPosition = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same fixed view type, 1009; the Pai module uses 1010.
        return 1009;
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
        // The whole carousel is one list row, laid out by the SingleLayoutHelper above.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_viewpager_ad_main, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull BaseViewHolder holder, int position, int total) {
        final RelativeLayout rlAd = (RelativeLayout) holder.getView(R.id.rl_ad);
        final AutoViewPager mainViewPager = (AutoViewPager) holder.getView(R.id.viewpager);
        final AutoCircleIndicator circleIndicator = (AutoCircleIndicator) holder.getView(R.id.circleIndicator);
        final TextView tvAdTitle = (TextView) holder.getView(R.id.tv_ad_title);

        rlAd.setVisibility(View.VISIBLE);
        // Width fills the parent and height is reset to itemHeight on every bind.
        rlAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));

        // The row position is stored in the pager adapter, so a remove-triggered rebind gets the
        // same value back.
        bindPager(mainViewPager, circleIndicator, tvAdTitle, position);
    }

    /**
     * Can be called again with the same views; each call replaces the pager adapter, the page
     * listener and the restart listener.
     */
    public final void bindPager(final AutoViewPager mainViewPager,
                                final AutoCircleIndicator circleIndicator,
                                final TextView tvAdTitle,
                                int defaultPosition) {
        //绑定数据，可多次调用
        MainPagerAdapter mainAdapter = new MainPagerAdapter(this, context, items, mainViewPager, circleIndicator, tvAdTitle, defaultPosition);
        // The previous bind's listener is kept in the pager's tag; removing it first leaves just
        // one listener, so titles and exposures are not handled twice.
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
                // The pager position is reduced modulo the item count; with 3 items, position 7
                // gives index 1.
                int indexPosition = position % items.size();
                currentPosition = indexPosition;
                tvAdTitle.setText(items.get(indexPosition).getTitle());
                // hasPv lives on the item object, so each item is reported once even across
                // rebinds that reuse the list.
                if (!items.get(indexPosition).hasPv) {
                    AdStatUtils.trackExposure(items.get(indexPosition).getId(), "4_1", items.get(indexPosition).getTitle());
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

        // With zero or one real item there is nothing to page through, so the indicator is hidden.
        if (mainAdapter.getRealCount() <= 1) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
        }

        //添加restart监听，关联
        mainViewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
            @Override
            public void onRestart(int position) {
                // Only stored here; it takes effect on the next bindPager call.
                restartPosition = position;
            }
        });
    }
}
