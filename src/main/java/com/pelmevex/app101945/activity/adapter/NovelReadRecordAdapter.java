/*
 * Holds its own list of NovelRecord entries, refilled by setData, and builds each cell as a plain
 * TextView in code. RecordHolder keeps that TextView, so onBindViewHolder sets the title without
 * looking any view up.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import novel.NovelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the novel reading-record grid: each shows the novel's title.
 */
public class NovelReadRecordAdapter extends RecyclerView.Adapter<NovelReadRecordAdapter.RecordHolder> {

    private final Context context;
    private final List<NovelRecord> records = new ArrayList<>();

    public NovelReadRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NovelRecord> data) {
        records.clear();
        // A null list leaves the grid empty.
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Raw pixel values, not scaled by density, so the padding looks smaller on denser screens.
        title.setPadding(16, 24, 16, 24);
        title.setTextColor(0xFF333333);
        // Takes the full width of its grid cell; the height follows the text.
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecordHolder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        holder.title.setText(records.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RecordHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
