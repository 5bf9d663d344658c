/*
 * Feeds a RecyclerView from its own list of the users handed to setData, and picks each row's
 * layout from whether that user has an id. Rows with an id show the avatar through ImageLoader. A
 * row whose getUser_id() is null shows a text label instead: the stored total or a fixed word,
 * depending on the showCount flag fixed at construction. Every row of either kind calls the one
 * listener set through setOnMoreClickListener. That listener is read at tap time, so it can be set
 * before or after the data arrives.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.databinding.ItemPaiDetailVideoPileBinding;
import com.pelmevex.app101945.databinding.ItemPaiDetailVideoPileNumBinding;
import com.pelmevex.app101945.entity.live.userBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The avatars of the first people on a board (rewards, gifts) side by side; an entry without a
 * user stands for the rest and shows the whole count. A tap on any of them asks for the full board.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AVATAR = 0;
    private static final int TYPE_COUNT = 1;

    private final LayoutInflater inflater;
    private final boolean showCount;
    /**
     * The adapter's own list: setData clears and refills it, so later edits to the caller's list
     * do not reach the rows.
     */
    private final List<userBean> users = new ArrayList<>();
    private int totalCount;
    private Function0<Unit> onMoreClickListener;

    /** extras: settings of the board (none are used by the lists here); showCount: the count entry shows the total. */
    public LeaderboardAdapter(Context context, HashMap<String, Object> extras, boolean showCount) {
        this.inflater = LayoutInflater.from(context);
        this.showCount = showCount;
    }

    public void setOnMoreClickListener(Function0<Unit> listener) {
        this.onMoreClickListener = listener;
    }

    /**
     * Replaces the rows and the total together, then redraws every row; users must not be null,
     * since ArrayList.addAll throws on null.
     */
    public void setData(List<userBean> users, int totalCount) {
        this.users.clear();
        this.users.addAll(users);
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The data decides where the count entry sits: three users with ids followed by one
        // without give the types 0, 0, 0, 1.
        return users.get(position).getUser_id() == null ? TYPE_COUNT : TYPE_AVATAR;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == TYPE_COUNT
                ? ItemPaiDetailVideoPileNumBinding.inflate(inflater, parent, false).getRoot()
                : ItemPaiDetailVideoPileBinding.inflate(inflater, parent, false).getRoot();
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        userBean user = users.get(position);
        if (getItemViewType(position) == TYPE_COUNT) {
            // With showCount true and totalCount 25 the label is 25 followed by the 人 suffix; with
            // showCount false it is the fixed word, whatever the total.
            ItemPaiDetailVideoPileNumBinding.bind(holder.itemView).getRoot().setText(showCount ? totalCount + "人" : "更多");
        } else {
            ImageLoader.INSTANCE.loadImage(ItemPaiDetailVideoPileBinding.bind(holder.itemView).getRoot(), user.getAvatar());
        }
        // Set on every bind for both row types; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.invoke();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
