/*
 * Drives a thumbnail strip for photo preview. Each row shows one SelectImageEntity as a square,
 * with a border on the row at selectedPosition and a dimming overlay on images whose isChoose is
 * false. The owner keeps it in step by calling updateList when the selection changes and
 * setSelectedPosition when the current photo moves; both rebind every row. Thumbnail taps go to
 * the optional OnItemClickListener with the row's position.
 */
package com.pelmevex.app101945.activity.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.photo.SelectImageEntity;

import image.DisplayOptions;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import config.AppConstants;

/**
 * RecyclerView适配器: 小图列表的adapter
 */
public class PreviewPhoto_RecyclerView_Adapter extends RecyclerView.Adapter<PreviewPhoto_RecyclerView_Adapter.ItemViewHolder>{
    public Context context;
    public List<SelectImageEntity> list;
    /**
     * Starts at 0, so until setSelectedPosition is called the first thumbnail has the border.
     */
    public int selectedPosition;
    public OnItemClickListener onItemClickListener;

    public PreviewPhoto_RecyclerView_Adapter(Context context, List<SelectImageEntity> list) {
        this.context = context;
        // A null list is replaced with an empty one, so counting and binding never start from
        // null.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<SelectImageEntity>();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        final String path = list.get(position).getPath(); // 当前位置的图片path
        // Both visibilities are set on every bind because holders are recycled and would otherwise
        // keep the previous row's border or overlay.
        if (selectedPosition == position) { // 设置边框
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(View.GONE);
        }
        if (!list.get(position).isChoose()) { // 未被选择的图片显示遮罩层
            holder.topView.setVisibility(View.VISIBLE);
            holder.topView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_previewphoto_adapter_item));
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        // Loaded at 200x200 with the same no-picture image as both placeholder and error image.
        ImageLoader.INSTANCE.loadImage(holder.imageView, list.get(position).getPath(), DisplayOptions.Companion
                .placeholder(R.mipmap.pictures_no)
                //设置图片Uri为空或是错误的时候显示的图片
                .error(R.mipmap.pictures_no)
                .resize(200,200)
                .build());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the position bound here. Full rebinds after updateList or
                    // setSelectedPosition keep it current.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public PreviewPhoto_RecyclerView_Adapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.previewphoto_recyclerview_adapter_layout, viewGroup, false);
        holder = new ItemViewHolder(view);
        return holder;
    }

    // 更新数据 outside
    public void updateList(List<SelectImageEntity> list) {
        // A null list is ignored and the current one kept.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    // 当前位置 outside
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows, not just the old and new selection, so the border moves and nothing
        // else goes stale.
        notifyDataSetChanged();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;  // 图片内容
        public View topView; // 图片边框外部遮罩层
        public View borderView; // 图片边框

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.simpleDraweeView);
            topView = itemView.findViewById(R.id.view_top);
            borderView = itemView.findViewById(R.id.view_biankuang);
            int width = AppConstants.screenWidth;
            // 设置小图列表图片的高宽
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // The side is 14.4% of screen width, truncated, so a 1080 px screen gives 155 (from
            // 155.52). The cast needs the image's parent to be a FrameLayout.
            params.width = params.height = (int) (width * 0.144);
            imageView.setLayoutParams(params);
            // The same params object goes to the overlay and the border, so all three views keep
            // one square size.
            topView.setLayoutParams(params);
            borderView.setLayoutParams(params);
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int itemPosition); //点击事件，传出点击条目position
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
