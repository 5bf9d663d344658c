/*
 * Shows a copied list of name strings as tag-like TextViews built in code, and reports a tapped
 * name to the listener given at construction. setData swaps the whole list and redraws. The
 * listener may be null, in which case taps do nothing.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The suggested dating nicknames as tags; tapping one hands its name to the listener. */
public class EditDatingNameAdapter extends RecyclerView.Adapter<EditDatingNameAdapter.NameHolder> {

    public interface OnNameClickListener {
        void onNameClick(String name);
    }

    private final Context context;
    private final OnNameClickListener listener;
    /**
     * This adapter's own copy, so changes to the caller's list don't affect the shown names until
     * setData runs again.
     */
    private final List<String> names = new ArrayList<>();

    public EditDatingNameAdapter(Context context, OnNameClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<String> list) {
        names.clear();
        if (list != null) {
            names.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 8 dp to pixels for this screen. The tag gets twice that as side padding, the
        // same amount top and bottom, and half of it as margin; at density 2 that is 32, 16 and 8
        // px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        textView.setLayoutParams(params);
        return new NameHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        // The name is captured as final for the listener, so a tap reports the name bound to this
        // row; rebinding a reused holder sets a new listener with the new name.
        final String name = names.get(position);
        holder.textView.setText(name);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNameClick(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        NameHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
