/*
 * Keeps its own copy of image paths and shows each one as a square, center-cropped thumbnail
 * loaded with Glide. setImages replaces the whole list and clearImages empties it, and each is
 * followed by a full refresh. Entries that start with "http" load as URLs; all others load as
 * local files.
 */
package com.pelmevex.app101945.activity.Forum.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images picked for a reply, shown as square thumbnails in the post screen's album grid.
 */
public class PostAlbumAdapter extends RecyclerView.Adapter<PostAlbumAdapter.ImageHolder> {

    private final Context context;
    /**
     * This is an owned copy, so later changes to the list passed to setImages do not reach the
     * grid.
     */
    private final List<String> images = new ArrayList<>();

    public PostAlbumAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<String> images) {
        this.images.clear();
        // A null argument counts as an empty selection.
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The size is a quarter of the parent's width once the parent has been laid out; a 1080px
        // parent gives 270px squares. Before layout the width is 0, so 80dp is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String path = images.get(position);
        // Remote paths go to Glide as strings; anything else is treated as a file path.
        if (path.startsWith("http")) {
            Glide.with(context).load(path).into(holder.imageView);
        } else {
            Glide.with(context).load(new File(path)).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
