/*
 * Shows a list of attachment images as a grid of three columns, with a spacing gap between cells
 * and each cell taller than it is wide by ASPECT_RATIO. setAttaches adds or removes child
 * ImageViews until their count matches the attachment count, then requests layout. onMeasure works
 * out the cell size from the measured width and sets the height from the number of rows. onLayout
 * then places the children row by row, loads each image and sets a click handler that reports the
 * child's index to the listener, so images are loaded again on every layout pass.
 */
package com.pelmevex.app101945.wedgit.AlbumLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import listener.AlbumClickListener;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.StringUtils;

import image.DisplayOptions;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.wangjing.utilslibrary.DensityUtils;

public class AlbumLayout extends ViewGroup {
	public static final float ASPECT_RATIO = 1.113f; // 图片高宽比
	public static final int COLUMN_COUNT = 3; // 每行图片数量
	/**
	 * The gap is converted from 8dp to pixels, so its value depends on the screen density.
	 */
	public final int spacing = DensityUtils.dp2px(getContext(), 8); // 图片间隙
	public Context context;
	public List<ImageView> imageViews;
	public int itemWidth, itemHeight;

	public AlbumClickListener listener;
	public List<AttachesEntity> attaches;

	public AlbumLayout(Context context) {
		this(context, null);
	}

	public AlbumLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		imageViews = new ArrayList<>();
	}

	public final void loadImage(ImageView iv, String url) {
		if(StringUtils.isEmpty(url)){
			return;
		}
		ImageLoader.INSTANCE.loadImage(iv, url, DisplayOptions.Companion.builder()
				.placeholder(R.color.color_c3c3c3)
				.error(R.color.color_c3c3c3)
				.build());
	}


	@Override
	public void onLayout(boolean changed, int i, int i1, int i2, int i3) {
		// l, t, r and b are the bounds of the current cell, starting at the top-left cell.
		int l, r, t, b;
		r = itemWidth;
		b = itemHeight;
		t = l = 0;
		for (int j = 0; j < imageViews.size(); j++) {
			ImageView imageView = imageViews.get(j);
			imageView.measure(itemWidth, itemHeight);
			imageView.layout(l, t, r, b);
			// After the third child of a row, go back to the left edge and move down one row plus
			// the gap; otherwise move one cell plus the gap to the right.
			if (j % COLUMN_COUNT == COLUMN_COUNT - 1) {
				l = 0;
				r = itemWidth;
				t += itemHeight + spacing;
				b = t + itemHeight;
			} else {
				l += itemWidth + spacing;
				r = l + itemWidth;
			}
			if (attaches.get(j) != null){
				loadImage(imageView, attaches.get(j).getUrl());
			}
			final int finalJ = j;
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onAlbumClick(finalJ);
				}
			});
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Three columns share the width minus two gaps; for example, a width of 1000 px with a 24
		// px gap gives (1000-48)/3 = 317 for the width and (int)(317*1.113) = 352 for the height.
		itemWidth = (getMeasuredWidth() - 2 * spacing) / COLUMN_COUNT;
		itemHeight = (int) (itemWidth * ASPECT_RATIO);
		// Rows are (n-1)/3+1; for five images that is two rows, giving a height of 1*24 + 2*352 =
		// 728.
		setMeasuredDimension(getMeasuredWidth(), (imageViews.size() - 1) / COLUMN_COUNT * spacing
				+ ((imageViews.size() - 1) / COLUMN_COUNT + 1) * itemHeight);
	}

	public void setAttaches(List<AttachesEntity> attaches) {
		this.attaches = attaches;
		// Child views are reused, so only the missing number of children is created.
		if (attaches != null && attaches.size() > imageViews.size()){
			int size = attaches.size()-imageViews.size();
			for (int i = 0; i < size; i++) {
				ImageView iv = new ImageView(context);
				imageViews.add(iv);
				addView(iv);
			}
		}else {
			try {
				int size  = imageViews.size();
				int s2 = imageViews.size();
				if (attaches != null){
					// A null list leaves s2 at the full count, which removes every child.
					s2 = imageViews.size() - attaches.size();
				}
				for (int i = 0; i < s2; i++) {
					// Children are removed from the end, so the lower indices stay the same while
					// the loop runs.
					removeViewAt(size-i-1);
					imageViews.remove(size-i-1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		requestLayout();
	}

	public void setOnAlbumClickListener(AlbumClickListener listener) {
		this.listener = listener;
	}
}
