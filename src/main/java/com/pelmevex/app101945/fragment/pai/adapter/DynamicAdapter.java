/*
 * Adapts a list of posts to rows. Each post's own type chooses between a picture grid and a video
 * cover, and after the posts come an optional loading row and one row for each added footer view.
 * Binding the loading row calls the load-more listener, and the loading flag stops a second call
 * until addDataList or openLoadMore clears it. When cacheFirst is off, images are not loaded
 * during binding; their views are collected in nineGridViews and imageViews for the caller to load
 * later.
 */
package com.pelmevex.app101945.fragment.pai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.base.adapter.listener.OnItemClickListener;
import com.pelmevex.app101945.base.adapter.listener.ScrollToTopListener;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.wedgit.PaiReplyView;
import com.pelmevex.app101945.wedgit.YcNineImageLayout.YcNineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest posts (author, text, pictures or a video's cover, the comment count, which opens the
 * reply box, and the latest comments), then a loading row while load-more is open (showing it asks
 * the listener for the next page) and the footer views added. Pictures load as rows show when
 * cacheFirst; else their views are kept (getNineGridViews, getImageViews) for the list to load
 * once its scrolling stops.
 */
public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types for the loading row and the footers; post types come from DynamicItem.getType, and
     * a post typed 2 or 3 would be bound as one of these rows.
     */
    private static final int TYPE_LOADING = 2;
    private static final int TYPE_FOOTER = 3;

    private final List<DynamicItem> items = new ArrayList<>();
    private final FragmentManager fragmentManager;
    /**
     * Views shown after the posts, each placed in its own FrameLayout row when bound.
     */
    private final List<View> footers = new ArrayList<>();
    /**
     * Picture grids bound while cacheFirst was off; a row drops its grid from here when it is
     * bound again.
     */
    private final List<YcNineGridView> nineGridViews = new ArrayList<>();
    private final List<SimpleDraweeView> imageViews = new ArrayList<>();
    private boolean cacheFirst = true;
    private boolean loadMoreEnabled;
    /**
     * Set when the loading row asks for a page, so a rebind of that row does not ask again.
     */
    private boolean loading;
    private OnItemClickListener onItemClickListener;
    private ScrollToTopListener onLoadMoreListener;

    public DynamicAdapter(List<DynamicItem> items, FragmentManager fragmentManager) {
        this.items.addAll(items);
        this.fragmentManager = fragmentManager;
    }

    public List<DynamicItem> getDataList() {
        return items;
    }

    /** A new first page: its posts replace the shown ones, and the footers go. */
    public void setDataList(List<DynamicItem> list) {
        items.clear();
        items.addAll(list);
        // A new first page also removes the footers but leaves the load-more setting as it was.
        footers.clear();
        notifyDataSetChanged();
    }

    /** Adds a page; load-more stays open while hasMore. */
    public void addDataList(List<DynamicItem> list, boolean hasMore) {
        items.addAll(list);
        loadMoreEnabled = hasMore;
        loading = false;
        notifyDataSetChanged();
    }

    /** Opens (enable) or closes load-more after a page of pageSize posts; a page of none closes it. */
    public void openLoadMore(int pageSize, boolean enable) {
        // E.g. openLoadMore(0, true) still closes load-more, since a page of none has nothing
        // after it.
        loadMoreEnabled = enable && pageSize > 0;
        loading = false;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(ScrollToTopListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setCacheFirst(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;
    }

    public List<YcNineGridView> getNineGridViews() {
        return nineGridViews;
    }

    public List<SimpleDraweeView> getImageViews() {
        return imageViews;
    }

    @Override
    public int getItemCount() {
        // E.g. 10 posts, load-more open and 2 footers give 13 rows.
        return items.size() + (loadMoreEnabled ? 1 : 0) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return items.get(position).getType();
        }
        // The row right after the posts is the loading row only while load-more is open; every
        // later row is a footer.
        return loadMoreEnabled && position == items.size() ? TYPE_LOADING : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_LOADING) {
            TextView loadingText = new TextView(parent.getContext());
            loadingText.setText("加载中...");
            loadingText.setGravity(android.view.Gravity.CENTER);
            loadingText.setPadding(0, 24, 0, 24);
            view = loadingText;
        } else if (viewType == TYPE_FOOTER) {
            view = new FrameLayout(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
        }
        // Rows built in code have no layout params yet; they get full width and their own height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LOADING) {
            // Only the first bind before a page arrives calls the listener.
            if (!loading && onLoadMoreListener != null) {
                loading = true;
                onLoadMoreListener.onLoadMore();
            }
            return;
        }
        if (type == TYPE_FOOTER) {
            // E.g. with 10 posts and load-more open, position 11 is footer 0.
            View footer = footers.get(position - items.size() - (loadMoreEnabled ? 1 : 0));
            FrameLayout box = (FrameLayout) holder.itemView;
            box.removeAllViews();
            // A view can have only one parent, so the footer is taken out of whatever row held it
            // before.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            box.addView(footer);
            return;
        }
        final InfoFlowPaiEntity post = items.get(position).getEntity();
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(post.getNickname());
        ((TextView) view.findViewById(R.id.tv_content)).setText(post.getContent());
        YcNineGridView grid = view.findViewById(R.id.nine_grid);
        SimpleDraweeView cover = view.findViewById(R.id.sdv_video);
        // Recycled rows are dropped from the waiting lists first, so a view is neither listed
        // twice nor kept for a post it no longer shows.
        nineGridViews.remove(grid);
        imageViews.remove(cover);
        grid.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        cover.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            // The tag keeps the cover URL even when the image is left empty because cacheFirst is
            // off.
            cover.setTag(post.getVideo().getCover());
            cover.setImageURI(cacheFirst ? post.getVideo().getCover() : null);
            if (!cacheFirst) {
                imageViews.add(cover);
            }
        } else {
            // The grid is told whether to hold back its pictures (when cacheFirst is off) and
            // whether the post is an ad.
            grid.setData(post, !cacheFirst, post.getIs_ad());
            if (!cacheFirst) {
                nineGridViews.add(grid);
            }
        }
        TextView reply = view.findViewById(R.id.tv_reply);
        reply.setText("评论 " + post.getReply_num());
        reply.setOnClickListener(v -> {
            // The reply box opens only when DisplayUtil.checkCanPost allows it.
            if (DisplayUtil.checkCanPost(v.getContext(), 3)) {
                new PaiReplyView().show2(fragmentManager, post, v.getWindowToken(), this);
            }
        });
        StringBuilder replies = new StringBuilder();
        // At most three comments, one per line as "name: text"; a null list gives none and hides
        // the view.
        for (int i = 0; post.getReplies() != null && i < Math.min(3, post.getReplies().size()); i++) {
            InfoFlowPaiEntity.Reply r = post.getReplies().get(i);
            replies.append(i > 0 ? "\n" : "").append(r.getNickname()).append(": ").append(r.getContent());
        }
        TextView repliesView = view.findViewById(R.id.tv_replies);
        repliesView.setText(replies);
        repliesView.setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so it follows rows inserted or removed since
                // the bind.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
