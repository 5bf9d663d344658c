/*
 * Binds each carousel page of the main ad module for AutoPagerAdapter: the image with its click
 * listener, the ad marker icon and the remove button. Its fields keep the views, the title view,
 * the owning module adapter and the row position. With these, RemoveClickListener can call
 * bindPager again on the same views after deleting an item.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoPagerAdapter;
import com.pelmevex.app101945.wedgit.autoviewpager.AutoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import lib.core.image.ImageLoader;
import lib.core.util.url.ImageUrlUtils;

import java.util.List;

public class MainPagerAdapter extends AutoPagerAdapter<InfoFlowViewPagerAdEntity.Item> {
    public final InfoFlowViewpagerAdMainAdapter adapter;
    public final AutoViewPager pager;
    public final AutoCircleIndicator indicator;
    public final TextView titleView;
    /**
     * Row position from bindData; RemoveClickListener passes it back to bindPager when rebinding.
     */
    public final int position;

    public MainPagerAdapter(InfoFlowViewpagerAdMainAdapter adapter, Context context,
                            List<InfoFlowViewPagerAdEntity.Item> mData, AutoViewPager pager,
                            AutoCircleIndicator indicator, TextView titleView, int position) {
        super(context, mData);
        this.adapter = adapter;
        this.pager = pager;
        this.indicator = indicator;
        this.titleView = titleView;
        this.position = position;
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindImage(SimpleDraweeView iv, int removeViewId, InfoFlowViewPagerAdEntity.Item data) {
        // The image is requested resized to 600 by 600, and the tap listener is bound to this
        // page's item.
        ImageLoader.loadResized(iv, ImageUrlUtils.format("" + data.getImage()), 600, 600);
        iv.setOnClickListener(new ItemClickListener(this, data));
    }

    /**
     * 根据 advert_show 显示或隐藏
     */
    @Override
    public void bindIconView(ImageView iv, InfoFlowViewPagerAdEntity.Item data) {
        // An advert_show above zero shows the ad marker; zero or less hides it.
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
        // Same advert_show test as the marker icon, so the remove button and the marker appear
        // together.
        if (data.getAdvert_show() > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(new RemoveClickListener(this));
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
