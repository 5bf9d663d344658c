/*
 * Holds a single HeaderModuleAdapter that draws the header as one row built in code. refreshData
 * parses the page's first top module into the module's entity. The setters store the name, remark,
 * avatar, follow state and an activity text as overrides on that same module. bindData uses an
 * override when one is set and otherwise falls back to the entity's fields. It then wires the
 * follow button to follow(), which asks for login when signed out; on a successful request,
 * follow() stores the new state and posts a FollowChangeEvent. The module is registered with the
 * DelegateAdapter only on the first refreshData.
 */
package com.pelmevex.app101945.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.entity.my.CompanyActivityEntity;
import com.pelmevex.app101945.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import api.UserApi;
import callback.HttpCallback;
import event.FollowChangeEvent;
import http.HttpClient;
import retrofit2.Call;
import user.UserManager;

/**
 * The profile header of a user's home page: built from the page's "top" module (a
 * PersonHeadItemEntity) and kept up to date with name, remark, avatar and follow state.
 */
public class UserHeaderDelegateAdapter extends DelegateAdapter {

    private final Context context;
    private final boolean isAnonymous;
    private final ScrollableLayout scrollableLayout;
    /**
     * Mirrors what was passed to setAdapters. It is empty until the first refreshData and is
     * emptied again by clear.
     */
    private final List<QfModuleAdapter> adapters = new ArrayList<>();
    /**
     * Created once in the constructor and reused across refreshes, so overrides set on it survive
     * a page reload; only the entity is swapped.
     */
    private final HeaderModuleAdapter headerModule;

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                     VirtualLayoutManager layoutManager, ScrollableLayout scrollableLayout, boolean isAnonymous) {
        super(layoutManager);
        this.context = context;
        this.scrollableLayout = scrollableLayout;
        this.isAnonymous = isAnonymous;
        this.headerModule = new HeaderModuleAdapter(context);
    }

    /**
     * Same as the main constructor, with no ScrollableLayout.
     */
    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                     VirtualLayoutManager layoutManager, boolean isAnonymous) {
        this(context, recycledViewPool, layoutManager, null, isAnonymous);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what clear later
     * empties.
     */
    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    /** Rebuilds the header from the page's first top module. */
    public void refreshData(CompanyActivityEntity.DataEntity pageData) {
        // head stays null when pageData, its top list or the first item's data is missing, or when
        // that data is of another type. bindData then shows only the overrides, with empty counts
        // and no follow listener.
        PersonHeadItemEntity head = null;
        if (pageData != null && pageData.getTop() != null && !pageData.getTop().isEmpty()) {
            ModuleItemEntity item = pageData.getTop().get(0);
            Object data = item.getData();
            // A fastjson JSONObject is written back to text and parsed into PersonHeadItemEntity.
            // An object already of that type is used as is.
            if (data instanceof JSONObject) {
                head = JSON.parseObject(((JSONObject) data).toJSONString(), PersonHeadItemEntity.class);
            } else if (data instanceof PersonHeadItemEntity) {
                head = (PersonHeadItemEntity) data;
            }
        }
        headerModule.entity = head;
        // Registers the module once. Later refreshes only swap the entity and redraw.
        if (adapters.isEmpty()) {
            adapters.add(headerModule);
            List<DelegateAdapter.Adapter> list = new ArrayList<>();
            list.add(headerModule);
            setAdapters(list);
        }
        notifyDataSetChanged();
    }

    public void setData(CompanyActivityEntity.DataEntity pageData) {
        refreshData(pageData);
    }

    /**
     * The stored status overrides the entity's is_followed in bindData whenever it is 0 or more.
     */
    public void refreshFollowStatus(int followStatus) {
        headerModule.followStatus = followStatus;
        headerModule.notifyDataSetChanged();
    }

    public void updateFollowState(int state) {
        refreshFollowStatus(state);
    }

    /** position/status of an activity (badge) row; the header shows the last one. */
    public void updateActiveState(int position, int status) {
        // Each call overwrites the text. For example, position 2 with status 1 gives "#2:1", which
        // is appended after the counts.
        headerModule.activeText = "#" + position + ":" + status;
        headerModule.notifyDataSetChanged();
    }

    /**
     * A null remark lets bindData fall back to the entity's remark_name. An empty string hides the
     * remark line even when the entity has one, because the empty check comes after the fallback.
     */
    public void setRemarkName(String remarkName) {
        headerModule.remarkName = remarkName;
        headerModule.notifyDataSetChanged();
    }

    public void setNickname(String nickname) {
        setUsername(nickname);
    }

    /**
     * As with the remark, null falls back to the entity's username, while any other value, even an
     * empty one, replaces it.
     */
    public void setUsername(String username) {
        headerModule.username = username;
        headerModule.notifyDataSetChanged();
    }

    public void setAvatarUrl(String avatarUrl) {
        headerModule.avatarUrl = avatarUrl;
        headerModule.notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    /**
     * Empties the local list too, so the next refreshData registers the module again.
     */
    @Override
    public void clear() {
        adapters.clear();
        super.clear();
    }

    static class HeaderModuleAdapter extends QfModuleAdapter<PersonHeadItemEntity, HeaderModuleAdapter.HeaderViewHolder> {
        private final Context context;
        PersonHeadItemEntity entity;
        String username;
        String remarkName;
        String avatarUrl;
        String activeText;
        /**
         * -1 marks no override, so bindData takes is_followed from the entity. follow() sets this
         * field after a successful request.
         */
        int followStatus = -1;

        HeaderModuleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public PersonHeadItemEntity getEntity() {
            return entity;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HeaderViewHolder(context);
        }

        @Override
        public void bindData(HeaderViewHolder holder, int position, int globalPosition) {
            // Overrides are copied to locals so that the fallbacks fill only this bind and never
            // overwrite the stored fields.
            String name = username;
            String remark = remarkName;
            String avatar = avatarUrl;
            int follow = followStatus;
            String counts = "";
            if (entity != null) {
                if (remark == null) {
                    remark = entity.getRemark_name();
                }
                if (entity.getUser() != null) {
                    if (name == null) {
                        name = entity.getUser().getUsername();
                    }
                    if (avatar == null) {
                        avatar = entity.getUser().getAvatar();
                    }
                    if (follow < 0) {
                        follow = entity.getUser().getIs_followed();
                    }
                }
                // Counts appear only when there is an entity. For example, follows 3, fans 10 and
                // hot 25 give "关注 3  粉丝 10  获赞 25".
                counts = "关注 " + entity.getFollows() + "  粉丝 " + entity.getFans() + "  获赞 " + entity.getHot();
            }
            holder.name.setText(name == null ? "" : name);
            holder.remark.setText(TextUtils.isEmpty(remark) ? "" : "备注：" + remark);
            holder.counts.setText(counts + (activeText == null ? "" : "  " + activeText));
            // 1 shows 已关注 and 0 shows 关注. Any other value, such as -1 with no entity, leaves the
            // button blank.
            holder.follow.setText(follow == 1 ? "已关注" : follow == 0 ? "关注" : "");
            final int uid = entity == null || entity.getUser() == null ? 0 : entity.getUser().getUser_id();
            // The request asks for the opposite state. A followed user (1) sends 0 to unfollow,
            // and any other state sends 1.
            final int status = follow == 1 ? 0 : 1;
            // No listener is set while the state is unknown or the user id is 0, so a blank button
            // can't start a request.
            holder.follow.setOnClickListener(follow < 0 || uid == 0 ? null : v -> follow(uid, status));
            // An empty avatar url is passed as a null Uri rather than parsed.
            AvatarLoader.INSTANCE.loadAvatar(holder.avatar, TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar));
        }

        /** Follows (1) or unfollows (0) the page's user; the page hears it as a FollowChangeEvent. */
        private void follow(final int uid, final int status) {
            // A signed-out tap opens login with the PERSON_HOME extra and sends nothing. Nothing
            // here retries the follow after login.
            if (!UserManager.getInstance().isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("PERSON_HOME", 1));
                return;
            }
            HttpClient.getInstance().create(UserApi.class).followUser(String.valueOf(uid), status).enqueue(new HttpCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> result) {
                    // Storing the status makes it override the entity on the redraw that follows,
                    // so the button flips without reloading the page.
                    followStatus = status;
                    notifyDataSetChanged();
                    // The uid goes out as a string, the same form in which it was sent to
                    // followUser.
                    MyApplication.getBus().post(new FollowChangeEvent(String.valueOf(uid), status, true));
                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
                    Toast.makeText(context, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onOtherRet(BaseEntity<String> result, int errCode) {
                    Toast.makeText(context, result.getText(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                }
            });
        }

        static class HeaderViewHolder extends RecyclerView.ViewHolder {
            final ImageView avatar;
            final TextView name;
            final TextView remark;
            final TextView counts;
            final TextView follow;

            HeaderViewHolder(Context context) {
                // The row is a vertical LinearLayout with a square avatar followed by the name,
                // remark, counts and follow views, in that order; these are the fields bindData
                // fills.
                super(new LinearLayout(context));
                LinearLayout root = (LinearLayout) itemView;
                root.setOrientation(LinearLayout.VERTICAL);
                root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 64dp, truncated to px. For example, density 3 gives 192px.
                int size = (int) (64 * context.getResources().getDisplayMetrics().density);
                avatar = new ImageView(context);
                root.addView(avatar, new LinearLayout.LayoutParams(size, size));
                name = new TextView(context);
                remark = new TextView(context);
                counts = new TextView(context);
                follow = new TextView(context);
                root.addView(name);
                root.addView(remark);
                root.addView(counts);
                root.addView(follow);
            }
        }
    }
}
