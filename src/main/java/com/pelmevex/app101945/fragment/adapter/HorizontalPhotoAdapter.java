/*
 * Shows photos as fixed square image cells built in code. Each cell loads its photo's url when
 * bound. A tap reports the cell's current adapter position to the listener, if one is set.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

import image.ImageLoader;

/**
 * A row of a user's photos; tapping one tells the listener its position.
 */
public class HorizontalPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<PhotoInfoEntity> photos;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HorizontalPhotoAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is 80 dp converted to pixels. On a density of 2.0 that is 160 px square, with a
        // 16 px right margin (size / 10).
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 10;
        imageView.setLayoutParams(params);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, photos.get(position).getUrl(), null);
        // The listener is read when the tap happens, so one set after binding still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, so it follows moves made after
                // binding.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null photo list shows no cells.
        return photos == null ? 0 : photos.size();
    }
}
