/*
 * Renders a detail list of labelled fields in which each entry's type picks a layout: 1 for text
 * tags, 2 for images and 3 for a location. On text and location rows, labels of four characters or
 * fewer go into an aligned view with a separate colon, while longer labels get the colon appended
 * in a plain TextView. Image rows show their attachments in a two-column grid. Location rows show
 * the address, and tapping the icon opens a map screen with the parsed coordinates.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.BaiduMapActivity;
import com.pelmevex.app101945.entity.my.RenZhengItemEntity;
import com.pelmevex.app101945.wedgit.FlowTagLayout;
import com.pelmevex.app101945.wedgit.ScatterAlignTextView;

import lib.common.core.list.adapter.AttachImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class RenZhengDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<RenZhengItemEntity.ListBean> items;

    /**
     * A null list is swapped for an empty one, so getItemCount returns 0 instead of throwing.
     */
    public RenZhengDetailAdapter(Context context, List<RenZhengItemEntity.ListBean> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        RenZhengItemEntity.ListBean item = items.get(position);
        // Types 1–3 become view types 1–3; anything else falls to the base implementation, which
        // returns 0 and ends in the empty placeholder view.
        if (item.getType() == 1) {
            return 1;
        } else if (item.getType() == 2) {
            return 2;
        } else if (item.getType() == 3) {
            return 3;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RenZhengItemEntity.ListBean item = items.get(position);
        // Text and location rows call length() on the name, so it must not be null for them.
        String name = item.getName();

        if (holder instanceof TextViewHolder) {//显示文字
            TextViewHolder textHolder = (TextViewHolder) holder;

            // Example: a 3-character label takes this branch and uses the aligned view; a
            // 5-character label goes to the else branch.
            if (name.length() <= 4) {
                textHolder.nameText.setVisibility(View.GONE);

                textHolder.nameAlignView.setVisibility(View.VISIBLE);
                textHolder.nameAlignView.setAlingText(name);
                textHolder.colonText.setVisibility(View.VISIBLE);

            } else {
                textHolder.nameText.setVisibility(View.VISIBLE);
                textHolder.nameAlignView.setVisibility(View.GONE);

                SpannableStringBuilder ssb = new SpannableStringBuilder(item.getName());
                ssb.append(":");
                textHolder.nameText.setText(ssb);
                // INVISIBLE rather than GONE keeps the colon's space in the layout.
                textHolder.colonText.setVisibility(View.INVISIBLE);
            }

            // The entry's text value is handed to the tag layout as its labels.
            textHolder.tagLayout.setLabels(item.getText());


        } else if (holder instanceof ImageViewHolder) {//显示图片
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            ssb.append(":");
            imageViewHolder.nameText.setText(ssb);


            // A new grid adapter and layout manager are created on every bind, showing the
            // attachments two per row.
            AttachImageAdapter adapter = new AttachImageAdapter(context, item.getAttaches());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            imageViewHolder.imageList.setLayoutManager(gridLayoutManager);
            imageViewHolder.imageList.setAdapter(adapter);

        } else if (holder instanceof LocalViewHolder) {//显示地址
            LocalViewHolder localViewHolder = (LocalViewHolder) holder;

            if (name.length() <= 4) {
                localViewHolder.nameText.setVisibility(View.GONE);

                localViewHolder.nameAlignView.setVisibility(View.VISIBLE);
                localViewHolder.nameAlignView.setAlingText(name);
                localViewHolder.colonText.setVisibility(View.VISIBLE);

            } else {
                localViewHolder.nameText.setVisibility(View.VISIBLE);
                localViewHolder.nameAlignView.setVisibility(View.GONE);

                SpannableStringBuilder ssb = new SpannableStringBuilder(item.getName());
                ssb.append(":");
                localViewHolder.nameText.setText(ssb);
                localViewHolder.colonText.setVisibility(View.INVISIBLE);
            }

            // Without a position the text is cleared, so a recycled row never shows a previous
            // entry's address.
            if (item.getPosition()!=null){
                localViewHolder.localText.setText(item.getPosition().getAddress());
            } else {
                localViewHolder.localText.setText("");
            }

            localViewHolder.localIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 没有位置信息时不打开地图
                    if (item.getPosition() == null) {
                        return;
                    }
                    // Lat and lng are stored as strings and parsed here; a value that is not
                    // numeric makes parseDouble throw.
                    Intent intent = new Intent(context, BaiduMapActivity.class);
                    intent.putExtra("latitude", Double.parseDouble(item.getPosition().getLat()));
                    intent.putExtra("longitude", Double.parseDouble(item.getPosition().getLng()));
                    intent.putExtra("address", item.getPosition().getAddress());
                    // Both flags are passed as true to the map screen, which decides what they do.
                    intent.putExtra("close_choose_address", true);
                    intent.putExtra("close_search", true);
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_renzheng_text, viewGroup, false);
            return new TextViewHolder(view);
        } else if (i == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_renzheng_image, viewGroup, false);
            return new ImageViewHolder(view);
        } else if (i == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_renzheng_local, viewGroup, false);
            return new LocalViewHolder(view);
        }
        // Unknown types get a bare empty View; onBindViewHolder matches none of its holder checks,
        // so the row shows nothing.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    /**
     * Holder for type 1 rows: a label in either form, a colon view and a tag layout for the
     * values.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ScatterAlignTextView nameAlignView;
        public FlowTagLayout tagLayout;
        public TextView colonText;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);

            FrameLayout nameLayout = itemView.findViewById(R.id.fl_name);
            nameAlignView = itemView.findViewById(R.id.satv_name);
            nameText = itemView.findViewById(R.id.tv_name);
            tagLayout = itemView.findViewById(R.id.ftl_tag_value);
            colonText = itemView.findViewById(R.id.tv_maohao);


        }
    }

    /**
     * Holder for type 2 rows: a label and a nested RecyclerView for the attachments.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public RecyclerView imageList;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            imageList = itemView.findViewById(R.id.rv_image);
        }
    }

    /**
     * Holder for type 3 rows: the same label views as text rows, plus the address text and the map
     * icon.
     */
    public class LocalViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView localText;
        public ImageView localIcon;
        public ScatterAlignTextView nameAlignView;
        public TextView colonText;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);

            FrameLayout nameLayout = itemView.findViewById(R.id.fl_name);
            nameAlignView = itemView.findViewById(R.id.satv_name);

            nameText = itemView.findViewById(R.id.tv_name);
            localText = itemView.findViewById(R.id.tv_local);
            localIcon = itemView.findViewById(R.id.iv_local);
            colonText = itemView.findViewById(R.id.tv_maohao);
        }
    }
}
