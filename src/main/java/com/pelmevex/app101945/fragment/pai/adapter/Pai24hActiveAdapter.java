/*
 * Lists active users followed by one footer row whose look depends on footerState. The fragment
 * feeds pages through addData, resets with clear and moves the footer through setFooterState. The
 * footer always sits at index users.size(), so the item count is the number of users plus one.
 * User rows are filled by the static bindUser, which PaiActiveDeletgateAdapter reuses. After a
 * follow or unfollow succeeds, bindUser asks this adapter to redraw that row. updateItem lets
 * outside code set a user's follow state by position.
 */
package com.pelmevex.app101945.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.entity.pai.PaiActiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.UserApi;
import callback.HttpCallback;
import http.HttpClient;
import image.ImageLoader;
import retrofit2.Call;
import user.UserManager;

/**
 * The active users, one row each (bindUser), and a footer: 5 loading, 6 more to come, 7 no more,
 * 8 failed (a tap sends 1204 to the fragment's handler, which loads the page again).
 */
public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types are chosen by index alone: only the index equal to users.size() is the footer.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    /**
     * Receives message 1204 when the retry footer is tapped; this adapter only sends the message.
     */
    private final Handler handler;
    private final List<PaiActiveEntity> users = new ArrayList<>();
    /**
     * Footer code: 5 shows the spinner, 6 the load-more text, 7 the no-more text and 8 the retry
     * text. Any other value hides all four. It starts at 5, so a fresh list shows loading.
     */
    private int footerState = 5;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * footerState is left as it was; after clearing, the footer is the only row, at index 0.
     */
    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the new range is announced, starting at the old size. For example, 20 users plus a page
     * of 10 notifies positions 20 to 29, and the footer moves from 20 to 30.
     */
    public void addData(List<? extends PaiActiveEntity> list) {
        int at = users.size();
        users.addAll(list);
        notifyItemRangeInserted(at, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer's index equals users.size(), so only the footer is rebound.
        notifyItemChanged(users.size());
    }

    /** The user at position is now followed (status 1) or not (0). */
    public void updateItem(int position, int status) {
        // Negative positions and the footer's index fail this check and are ignored.
        if (position >= 0 && position < users.size()) {
            users.get(position).setIs_followed(status);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so even an empty list has one row.
        return users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == users.size() ? TYPE_FOOTER : TYPE_USER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_pai_active_user;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_USER) {
            // The callback reads the holder's position when the follow request returns, not the
            // position bound now.
            bindUser(context, view, users.get(position), () -> notifyItemChanged(holder.getAdapterPosition()));
            return;
        }
        // Each footer child is visible only in its own state, so at most one of the four shows.
        view.findViewById(R.id.pro_footer).setVisibility(footerState == 5 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == 6 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 7 ? View.VISIBLE : View.GONE);
        View again = view.findViewById(R.id.tv_footer_again);
        again.setVisibility(footerState == 8 ? View.VISIBLE : View.GONE);
        // The listener is attached in every state, but a GONE view takes no taps, so 1204 is sent
        // only in state 8.
        again.setOnClickListener(v -> handler.sendEmptyMessage(1204));
    }

    /**
     * Fills an active user's row (item_pai_active_user): avatar, name, gender, what they posted and
     * a follow button, which (signed in) follows or unfollows them and then calls changed; a tap
     * on the row opens their page.
     */
    static void bindUser(final Context context, View row, final PaiActiveEntity user, final Runnable changed) {
        ImageLoader.INSTANCE.loadImage((ImageView) row.findViewById(R.id.iv_avatar), user.getUser_icon());
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.getUser_name());
        ((ImageView) row.findViewById(R.id.iv_gender)).setImageResource(user.getUser_gender() == 2 ? R.mipmap.ic_active_girl : R.mipmap.ic_active_boy);
        ((TextView) row.findViewById(R.id.tv_num)).setText(user.getNum_str());
        TextView follow = row.findViewById(R.id.tv_follow);
        // is_followed 1 shows "已关注" (followed); any other value shows "关注" (follow).
        follow.setText(user.getIs_followed() == 1 ? "已关注" : "关注");
        follow.setOnClickListener(v -> {
            // A signed-out user is sent to the login screen and no request is made.
            if (!UserManager.getInstance().isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            // The value toggles: a followed user (1) is sent 0 to unfollow, and any other value
            // sends 1.
            final int status = user.getIs_followed() == 1 ? 0 : 1;
            // status is worked out before the call but written to user only in onSuc, so a failed
            // request leaves the label unchanged.
            HttpClient.getInstance().create(UserApi.class).followUser(String.valueOf(user.getUser_id()), status).enqueue(new HttpCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> result) {
                    // The shared entity is updated first, so the redraw triggered by changed
                    // rebuilds the label from the new is_followed.
                    user.setIs_followed(status);
                    changed.run();
                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                    // A network failure shows a generic string resource.
                    Toast.makeText(context, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onOtherRet(BaseEntity<String> result, int ret) {
                    // A reply with a non-success code shows the server's own text.
                    Toast.makeText(context, result.getText(), Toast.LENGTH_SHORT).show();
                }
            });
        });
        // The user id is passed to PersonHomeActivity as a string extra named uid.
        row.setOnClickListener(v -> context.startActivity(new Intent(context, PersonHomeActivity.class).putExtra("uid", "" + user.getUser_id())));
    }
}
