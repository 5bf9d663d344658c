/*
 * Binds each page of the Pai ad carousel for AutoPagerAdapter: the image with its tap listener,
 * the ad marker icon and the remove button. It holds the pager, the indicator, the owning module
 * adapter and the row position. PaiRemoveClickListener uses these to rebind the same views after
 * deleting an item. Unlike MainPagerAdapter, it keeps no title view.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoPagerAdapter;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import lib.core.image.ImageLoader;
import lib.core.util.url.ImageUrlUtils;

import java.util.List;

public class PaiPagerAdapter extends AutoPagerAdapter<InfoFlowViewPagerAdEntity.Item> {
    public final InfoFlowViewpagerAdPaiAdapter adapter;
    public final AutoViewPager pager;
    public final AutoCircleIndicator indicator;
    /**
     * Row position from bindData, handed back to bindPager on rebind.
     */
    public final int position;

    public PaiPagerAdapter(InfoFlowViewpagerAdPaiAdapter adapter, Context context,
                           List<InfoFlowViewPagerAdEntity.Item> mData, AutoViewPager pager,
                           AutoCircleIndicator indicator, int position) {
        super(context, mData);
        this.adapter = adapter;
        this.pager = pager;
        this.indicator = indicator;
        this.position = position;
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindImage(SimpleDraweeView iv, int removeViewId, InfoFlowViewPagerAdEntity.Item data) {
        // The image is loaded resized to 600 by 600, and a click listener is tied to this page's
        // item.
        ImageLoader.loadResized(iv, ImageUrlUtils.format("" + data.getImage()), 600, 600);
        iv.setOnClickListener(new PaiItemClickListener(this, data));
    }

    /**
     * 根据 advert_show 显示或隐藏
     */
    @Override
    public void bindIconView(ImageView iv, InfoFlowViewPagerAdEntity.Item data) {
        // The marker is shown only for advert_show values above zero.
        if (data.getAdvert_show() > 0) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * remove view click listener
     */
    @Override
    public void bindRemoveView(ImageView iv, InfoFlowViewPagerAdEntity.Item data) {
        // The remove button follows the same advert_show rule as the marker, and only a visible
        // button gets a click listener.
        if (data.getAdvert_show() > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(new PaiRemoveClickListener(this));
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
