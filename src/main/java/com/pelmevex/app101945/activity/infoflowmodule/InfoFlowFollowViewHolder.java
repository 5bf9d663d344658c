/*
 * Fills the follow row from an InfoFollowEntity each time the owning adapter calls bind, looking
 * its views up by id on every call. Taps go to the FollowUserHelper listener. A row tap first
 * opens the post's link and then reports the entity's id. The unfollow button reports the user id.
 */
package com.pelmevex.app101945.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import follow.FollowUserHelper;
import image.ImageLoader;

/**
 * The follow row (item_info_flow_follow): a followed user's post with its likes. A tap opens the
 * post's link; "不再关注" takes the user's rows out of the page.
 */
public class InfoFlowFollowViewHolder extends RecyclerView.ViewHolder {

    public InfoFlowFollowViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final Context context, final InfoFollowEntity entity, FragmentManager fragmentManager, QfModuleAdapter adapter,
                     BaseQfDelegateAdapter delegateAdapter, RecyclerView.RecycledViewPool pool, final FollowUserHelper.OnFollowItemListener listener) {
        // A null entity hides the row, so a recycled row does not keep showing the previous
        // entity's contents.
        itemView.setVisibility(entity == null ? View.GONE : View.VISIBLE);
        if (entity == null) {
            return;
        }
        // The like line is the liked prefix followed by the count when is_like is 1 (with 12
        // likes, the prefix and 12), and the plain prefix for any other value.
        ImageLoader.INSTANCE.loadImage((ImageView) itemView.findViewById(R.id.iv_avatar), entity.getAvatar());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(entity.getUsername());
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(entity.getContent());
        ((TextView) itemView.findViewById(R.id.tv_like)).setText((entity.getIs_like() == 1 ? "已赞 " : "赞 ") + entity.getLike_num());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jump(context, entity.getDirect(), false);
                // Runs after the jump; the listener must not be null, or the tap throws.
                listener.onItemClick(entity.getId());
            }
        });
        itemView.findViewById(R.id.tv_unfollow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the user id rather than the post id, so the owner can act on that user
                // instead of on one post.
                listener.onUserDeleted(entity.getUser_id());
            }
        });
    }
}
