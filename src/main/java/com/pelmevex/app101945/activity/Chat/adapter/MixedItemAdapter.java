/*
 * Shows a list of any objects as plain text rows, one new TextView per entry with String.valueOf
 * of the entry as its text, after setData copies the entries in. ItemDivider can be added to the
 * list to draw a 1px line across the bottom of each child row on screen except the last one.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The entries below the top picture of a mixed service-push row, split by thin lines. */
public class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A 1px grey line under every entry but the last. */
    public static class ItemDivider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        public ItemDivider(Context context) {
            paint.setColor(Color.parseColor("#EEEEEE"));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Stops one short of the child count, so the last attached child gets no line; with 3
            // children on screen, lines go under children 0 and 1.
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View child = parent.getChildAt(i);
                // The line is the bottom pixel row inside the child, from bottom - 1 to bottom, as
                // no offset is reserved for it.
                c.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
            }
        }
    }

    private final Context context;
    private final List<Object> data = new ArrayList<>();

    public MixedItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
