/*
 * Pages through selected images full screen, creating one zoomable PhotoImageView per
 * SelectImageEntity path without inflating a layout. A tap on a page reports its position to the
 * optional OnItemClickListener. Because getItemPosition answers POSITION_NONE for every page, each
 * notifyDataSetChanged makes the pager discard and rebuild its pages from the current list.
 */
package com.pelmevex.app101945.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.photo.SelectImageEntity;
import com.pelmevex.app101945.photoview.PhotoImageView.PhotoImageView;

import photolistener.OnTapListener;

import java.util.List;

public class PreviewPhotoAdapter extends PagerAdapter {
    public Context context;
    public Drawable previewDefault;
    public Drawable blackDrawable;
    public List<SelectImageEntity> images;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PreviewPhotoAdapter(Context context, Activity activity, List<SelectImageEntity> list) {
        this.context = context;
        this.images = list;

        previewDefault = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(context, R.color.black);

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so after a data change all pages are recreated, not just
        // changed ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoImageView imageView = new PhotoImageView(container.getContext());
        imageView.setImage(images.get(position).getPath());
        imageView.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                // The listener is optional, and taps are ignored without one. The position is the
                // one captured when the page was built.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // A failure adding the view is printed and swallowed, and the view is still returned as
        // the page key.
        try {
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }
}
