/*
 * Shows the keywords of a keyword-reply list as tappable text rows and passes a tapped keyword's
 * text to the listener set with setOnKeywordClickListener. setData replaces the whole list and
 * redraws.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

/** The tappable keyword list of a keyword-reply chat row; a tap hands the keyword's text on. */
public class KeyWordReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the keyword text of the tapped row.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(String text);
    }

    private final Context context;
    /**
     * Its own list, filled by copying the elements handed to setData.
     */
    private final List<KeyWordReplyEntity> data = new ArrayList<>();
    private OnKeywordClickListener listener;

    public KeyWordReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public void setData(List<KeyWordReplyEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#15BFFF"));
        // Padding of 6 dp converted to pixels with the screen density.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind captures this position's keyword, so a recycled row's listener is replaced
        // along with its text.
        final String keyword = data.get(position).getKeyword();
        ((TextView) holder.itemView).setText(keyword);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onKeywordClick(keyword);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
