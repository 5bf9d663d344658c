/*
 * Shows a topic list supplied by the caller, followed by one footer row. The list is not copied:
 * clear and addData change the caller's list in place. Footer states 1, 2 and 3 show the spinner,
 * the no-more text and the retry text; the load-more text stays hidden. Topic rows show the title
 * wrapped in #, the description and a participant count. A tap opens PaiTagActivity with the topic
 * id as a string.
 */
package com.pelmevex.app101945.fragment.pai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.entity.pai.PaiNewTopicEntity;

import java.util.List;

/**
 * The newest topics and one footer (1 more to come, 2 no more, 3 failed: a tap sends 1 to the
 * fragment's handler to load again). A topic opens its page (PaiTagActivity, "tag_id").
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    /**
     * This is the caller's own list; clear and addData change it directly.
     */
    private final List<PaiNewTopicEntity.DataEntity> topics;
    private final Handler handler;
    /**
     * Footer code: 1 shows the spinner, 2 the no-more text and 3 the retry text. Any other value
     * hides all of them. It starts at 1.
     */
    private int footerState = 1;

    public TopicAdapter(Activity activity, List<PaiNewTopicEntity.DataEntity> topics, Handler handler) {
        this.activity = activity;
        this.topics = topics;
        this.handler = handler;
    }

    public void clear() {
        topics.clear();
        notifyDataSetChanged();
    }

    /** Adds the topics at position (the footer's place: after the shown topics). */
    public void addData(List<PaiNewTopicEntity.DataEntity> list, int position) {
        // The position is capped at the list size. For example, with 10 topics and position 12,
        // the new topics go in at 10, just before the footer.
        int at = Math.min(position, topics.size());
        topics.addAll(at, list);
        notifyItemRangeInserted(at, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // With the footer last, getItemCount() - 1 is its index.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return topics.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == topics.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_pai_new_topic;
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            // This adapter has no load-more state, so that text is always hidden.
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(View.GONE);
            TextView again = view.findViewById(R.id.tv_footer_again);
            again.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            // A GONE view takes no taps, so message 1 goes out only in state 3.
            again.setOnClickListener(v -> handler.sendEmptyMessage(1));
            return;
        }
        final PaiNewTopicEntity.DataEntity topic = topics.get(position);
        ((TextView) view.findViewById(R.id.tv_title_new_topic)).setText("#" + topic.getTitle() + "#");
        ((TextView) view.findViewById(R.id.tv_desc_new_topic)).setText(topic.getDesc());
        ((TextView) view.findViewById(R.id.tv_join_new_topic)).setText(topic.getJoin_num() + "人参与");
        view.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PaiTagActivity.class);
            // The id goes out as a string extra named tag_id.
            intent.putExtra("tag_id", topic.getId() + "");
            activity.startActivity(intent);
        });
    }
}
