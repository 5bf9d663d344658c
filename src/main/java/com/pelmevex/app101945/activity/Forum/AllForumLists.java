/*
 * Drives two RecyclerViews over one shared list kept in MyApplication: a group list whose tapped
 * row sets group, and a board list showing that group's boards. load fetches every board over the
 * network, stores the result in MyApplication, clamps group into range and redraws; refresh only
 * redraws, and is what a group tap and onEvent use. Both adapters read groups() on each bind, so
 * they show the shared list as it is at draw time. publish is a static helper for the publish
 * button.
 */
package com.pelmevex.app101945.activity.Forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.fragment.forum.ForumPlateFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity.DataEntity.ForumsEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import account.AccountManager;
import event.ForumFollowEvent;
import api.ForumApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;
import user.UserManager;

/**
 * The all-boards lists of Forum_AllActivity and of the 全部版块 tab: the groups of boards, and the
 * boards of the tapped group with their follow state. A board opens its page. The groups are kept
 * in MyApplication's list of the boards a user may open, which a board page's follow updates; the
 * screen that shows the lists registers them on the bus to hear of it.
 */
public class AllForumLists {
    private final Context context;
    private final RecyclerView.Adapter<RowHolder> groupAdapter;
    private final RecyclerView.Adapter<RowHolder> boardAdapter;
    private final LoadingView loadingView;
    /** The tapped group. */
    public int group;

    public AllForumLists(Context context, RecyclerView groupList, RecyclerView boardList, LoadingView loadingView) {
        this.context = context;
        this.loadingView = loadingView;
        groupAdapter = new RowAdapter() {
            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                holder.text.setText(groups().get(position).getName());
                // Only the row at index group is drawn tapped: main-color text on white, the
                // others grey on light grey.
                boolean tapped = position == group;
                holder.text.setTextColor(ContextCompat.getColor(context, tapped ? R.color.color_main : R.color.color_666666));
                holder.text.setBackgroundColor(tapped ? Color.WHITE : ContextCompat.getColor(context, R.color.color_f2f2f2));
                holder.text.setOnClickListener(v -> {
                    // Takes the row's current position rather than the bound one, then redraws
                    // both lists so the highlight moves and the board list switches to the new
                    // group.
                    group = holder.getAdapterPosition();
                    refresh();
                });
            }

            @Override
            public int getItemCount() {
                return groups().size();
            }
        };
        boardAdapter = new RowAdapter() {
            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                ForumsEntity.SubforumEntity board = boards().get(position);
                // Follow state comes from isfavor; 1 adds the 已关注 mark after the name.
                holder.text.setText(board.getIsfavor() == 1 ? board.getName() + "  已关注" : board.getName());
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                holder.text.setOnClickListener(v -> openBoard(board, holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return boards().size();
            }
        };
        groupList.setLayoutManager(new LinearLayoutManager(context));
        groupList.setAdapter(groupAdapter);
        boardList.setLayoutManager(new LinearLayoutManager(context));
        boardList.setAdapter(boardAdapter);
    }

    /** Loads the groups and their boards, and shows them. */
    public void load() {
        // The loading view covers the lists until the request ends; from its failed state, a tap
        // calls load again.
        loadingView.showLoading();
        HttpClient.getInstance().create(ForumApi.class).getAllForum().enqueue(new HttpCallback<BaseEntity<List<ForumsEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<ForumsEntity>> response) {
                // The response goes into MyApplication first, because groups() and boards() read
                // from there.
                MyApplication.addAllForumData(response.getData());
                // Clamps group into 0..size-1: with 3 groups and group 5 it becomes 2; with no
                // groups, min gives -1 and max lifts it to 0, which boards() does not use since it
                // checks for an empty list first.
                group = Math.max(0, Math.min(group, groups().size() - 1));
                if (groups().isEmpty()) {
                    loadingView.showEmpty(true);
                } else {
                    loadingView.dismissLoadingView();
                }
                refresh();
            }

            @Override
            public void onOtherRet(BaseEntity<List<ForumsEntity>> response, int ret) {
                // A non-success return shows the server's text, and tapping the failed view starts
                // load again.
                loadingView.showFailed(false, response.getText());
                loadingView.setOnFailedClickListener(v -> load());
            }

            @Override
            public void onFail(Call<BaseEntity<List<ForumsEntity>>> call, Throwable t, int httpCode) {
                // A network failure shows the HTTP code instead, with the same retry.
                loadingView.showFailed(false, httpCode);
                loadingView.setOnFailedClickListener(v -> load());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** Shows the lists again, with the boards' follow state as it is now. */
    public void refresh() {
        groupAdapter.notifyDataSetChanged();
        boardAdapter.notifyDataSetChanged();
    }

    /** A board followed on its page (MyApplication.followForumPlate has marked it). */
    public void onEvent(ForumFollowEvent event) {
        // No request is made: the follow state is read from the shared list when the rows rebind.
        refresh();
    }

    /** Publishing asks for sign-in first, then opens the publish form on the site's default board. */
    public static void publish(Context context) {
        // Sign-in comes first; a guest is sent to LoginActivity and nothing else happens.
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // A limited account stops here without the form being opened.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, ForumPublishActivity.class);
        // The default board id goes in as text, e.g. 5 becomes "5", which ForumPublishActivity
        // reads with String.valueOf either way.
        intent.putExtra("fid", String.valueOf(AccountManager.getInstance().getDefaultFid()));
        context.startActivity(intent);
    }

    private void openBoard(ForumsEntity.SubforumEntity board, int index) {
        Intent intent = new Intent(context, ForumPlateActivity.class);
        intent.putExtra(ForumPlateFragment.KEY_FID, board.getFid());
        intent.putExtra(ForumPlateFragment.KEY_FNAME, board.getName());
        intent.putExtra(ForumPlateFragment.KEY_FROM_SOURCE_BY_ALLPLAT, true);
        // The board's position in the current group's list goes to the board page, along with the
        // flag that it came from the all-boards list.
        intent.putExtra(ForumPlateFragment.KEY_F_CHILD_PLAT_INDEX, index);
        context.startActivity(intent);
    }

    private static List<ForumsEntity> groups() {
        return MyApplication.getParentForumsList();
    }

    private List<ForumsEntity.SubforumEntity> boards() {
        // Empty when there are no groups or the tapped group has no subforum list, so the board
        // adapter can count and bind without null checks.
        return groups().isEmpty() || groups().get(group).getSubforum() == null
                ? java.util.Collections.emptyList() : groups().get(group).getSubforum();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** A list of one-line rows. */
    abstract static class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain TextView with 16dp padding on every side and vertically centered
            // 15sp text, spanning the list width so a group row's background fills it.
            TextView text = new TextView(parent.getContext());
            int padding = DensityUtils.dp2px(parent.getContext(), 16);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(15);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(text);
        }
    }
}
