/*
 * Pages full screen through plain path strings. Each page is a new PhotoImageView built with the
 * stored context and showing one path, and a tap passes the page position to the optional
 * OnItemClickListener. getItemPosition answers POSITION_NONE for every page, so after
 * notifyDataSetChanged the pager destroys and re-creates all pages from the current paths list.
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
import com.pelmevex.app101945.photoview.PhotoImageView.PhotoImageView;

import photolistener.OnTapListener;

import java.util.List;

public class SelectPhotoAdapter extends PagerAdapter {
    public Context context;
    public Activity activity;
    public Drawable previewDefault;
    public Drawable blackDrawable;
    public List<String> paths;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SelectPhotoAdapter(Context context, Activity activity, List<String> list) {
        this.context = context;
        this.activity = activity;
        this.paths = list;
        previewDefault = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(context, R.color.black);

    }

    @Override
    public int getCount() {
        return paths.size();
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

        // Forces every page to rebuild on each change, so removing a path never leaves a stale
        // page showing.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Built with the constructor's context rather than the container's.
        PhotoImageView imageView = new PhotoImageView(context);
        imageView.setImage(paths.get(position));
        imageView.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                // Taps are dropped when no listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Added at full size; the view itself is returned as the key that isViewFromObject matches
        // by identity.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
}
