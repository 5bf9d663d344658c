/*
 * Binds a list of video drafts to a RecyclerView and turns a tap on a draft into either a delete
 * or a hand-off to PaiPublishActivity. The list is held by reference, so the caller owns it.
 * setContent stores the text to pass on when publishing. toggleEditMode flips the flag that both
 * binding and click handling read, then redraws all rows. An empty list still yields one row, of
 * the empty type.
 */
package com.pelmevex.app101945.activity.Pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiPublishActivity;
import com.pelmevex.app101945.entity.pai.TempVideoEntity;
import com.pelmevex.app101945.service.TempVideoManager;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The video drafts of TempVideoActivity, three to a row, or one full-row note (view type 3) when
 * there are none. A tap opens the pai publishing page with the video and the text the list was
 * opened with; in edit mode each draft shows its delete mark and a tap deletes it.
 */
public class TempVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the two view types: getItemViewType returns one of them, and onCreateViewHolder
     * only checks for TYPE_EMPTY.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_EMPTY = 3;

    private final Context context;
    private final List<TempVideoEntity> videos;
    /**
     * Null until setContent is called; it is then passed as the "content" extra unchanged.
     */
    private String content;
    /**
     * The click handler reads this flag when the tap happens, not when the row is bound.
     */
    private boolean editMode;

    public TempVideoAdapter(Context context, List<TempVideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: with no drafts the single row is the note, otherwise
        // every row is a video.
        return videos.isEmpty() ? TYPE_EMPTY : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        // There is always at least one row, so the empty note has a position: 0 drafts give 1 row,
        // 5 drafts give 5.
        return videos.isEmpty() ? 1 : videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, 48, 0, 48);
            empty.setText(R.string.temp_video_empty);
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = empty;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_temp_video, parent, false);
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the views
        // are looked up by id at bind time instead of being cached here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty note was fully set up in onCreateViewHolder, so there is nothing to bind.
        if (videos.isEmpty()) {
            return;
        }
        final TempVideoEntity video = videos.get(position);
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_cover), "file://" + video.getPath());
        // The duration is treated as milliseconds: 125500 gives 125 seconds, shown as 02:05; an
        // hour or more keeps counting minutes, so 3600000 shows as 60:00.
        long seconds = video.getDuration() / 1000;
        ((TextView) holder.itemView.findViewById(R.id.tv_duration)).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        holder.itemView.findViewById(R.id.iv_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap deletes the draft instead of opening it, then every row is
                // redrawn.
                if (editMode) {
                    TempVideoManager.deleteTempVideo(video);
                    notifyDataSetChanged();
                    return;
                }
                // Wraps the draft, with its path and duration, as the single preselected file of
                // the publishing page.
                FileEntity file = new FileEntity();
                file.setPath(video.getPath());
                file.setType(2);
                file.setDuration(video.getDuration());
                List<FileEntity> files = new ArrayList<>();
                files.add(file);
                Intent intent = new Intent(context, PaiPublishActivity.class);
                // The cast selects the putExtra overload that takes the list; it holds because
                // files was created as an ArrayList.
                intent.putExtra("BEFORESELECTLIST", (ArrayList<FileEntity>) files);
                intent.putExtra("content", content);
                context.startActivity(intent);
            }
        });
    }
}
