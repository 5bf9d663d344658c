/*
 * initView rebuilds the panel on each call. It clears any old children and builds the emoji list
 * from every name key of EmojiBridge's full map, skipping names for which no Emojicon comes back.
 * It then adds a seven-column RecyclerView grid of text cells. Each cell shows its emoji string,
 * and a click passes that Emojicon to the callback.
 */
package com.pelmevex.app101945.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.util.EmojiBridge;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/** Emoji panel of the post editor: a grid of every emoji; a tap hands the emoji to the callback. */
public class ExpressionView extends LinearLayout {

    public ExpressionView(Context context) {
        super(context);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FragmentManager fragmentManager, final DataCallback<Emojicon> callback) {
        removeAllViews();
        final List<Emojicon> emojis = new ArrayList<>();
        // The emoji order follows the iteration order of the map's key set.
        for (String name : EmojiBridge.getMapAll().keySet()) {
            Emojicon emojicon = EmojiBridge.getEmojiFromName(name);
            if (emojicon != null) {
                emojis.add(emojicon);
            }
        }
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 7));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                // The 8dp padding is converted to pixels, e.g. 24px at density 3.0.
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(emojis.get(position).getEmojiStr());
                // The position is read from the holder at click time, so the emoji matches the row
                // even after the holder is rebound.
                holder.itemView.setOnClickListener(v -> callback.getData(emojis.get(holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
