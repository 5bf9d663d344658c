/*
 * A RecyclerView adapter that keeps its own list of greetings and shows each one's text in a
 * padded TextView built in code. The click listener arrives only through setData, which also
 * replaces the list and redraws every row; until then, taps do nothing. Clicks report the holder's
 * current adapter position, not the position it was bound at.
 */
package com.pelmevex.app101945.wedgit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.entity.pai.PaiHiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The greetings the user can send; tapping one tells the listener its position.
 */
public class PaiGreetAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Filled with addAll, so later changes to the caller's list don't show until the next setData.
     */
    private final List<PaiHiEntity.PaiHiData> greetings = new ArrayList<>();
    private OnGreetClickListener listener;

    public interface OnGreetClickListener {
        void onGreetClick(int position);
    }

    public PaiGreetAdpater(Context context, List<PaiHiEntity.PaiHiData> greetings) {
        this.context = context;
        if (greetings != null) {
            this.greetings.addAll(greetings);
        }
    }

    public void setData(OnGreetClickListener listener, List<PaiHiEntity.PaiHiData> greetings) {
        this.listener = listener;
        this.greetings.clear();
        if (greetings != null) {
            this.greetings.addAll(greetings);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        // 14dp in pixels, for example 42px at density 3.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setTextColor(Color.parseColor("#333333"));
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(greetings.get(position).getText());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition follows moves made since binding, and it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed; the listener
                // receives the value unchecked.
                listener.onGreetClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return greetings.size();
    }
}
