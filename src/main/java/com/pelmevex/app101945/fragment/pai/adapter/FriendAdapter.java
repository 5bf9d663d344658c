/*
 * Shows the signed-in user's friends, loaded by one server request that the constructor sends.
 * When the request succeeds, its data is appended to friends and the whole list is redrawn. Each
 * row inflates item_info_flow_praise and binds an avatar, a username and a tap that passes the
 * friend's direct link to UrlJumper. Nothing in this adapter clears or reloads the list
 * afterwards, so each new instance sends its own request.
 */
package com.pelmevex.app101945.fragment.pai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.UserApi;
import callback.HttpCallback;
import http.HttpClient;
import image.ImageLoader;

/**
 * The signed-in user's friends (whom they follow that follow them back), which it asks the server
 * for when made: avatar and name, a tap opens the friend's page.
 */
public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The list starts empty, so the view shows zero rows until the request succeeds; only onSuc
     * writes to it.
     */
    private final List<InfoFlowPraiseEntity> friends = new ArrayList<>();

    public FriendAdapter(Context context) {
        this.context = context;
        // The request goes out as soon as the adapter is built. Only onSuc is overridden here, so
        // this adapter reacts to success alone.
        HttpClient.getInstance().create(UserApi.class).getFriendList().enqueue(new HttpCallback<BaseEntity<List<InfoFlowPraiseEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<InfoFlowPraiseEntity>> response) {
                // New data is appended, not substituted, and then every row is rebound.
                friends.addAll(response.getData());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Each bind looks
        // its views up by id rather than caching them in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_praise, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final InfoFlowPraiseEntity friend = friends.get(position);
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), friend.getAvatar());
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(friend.getUsername());
        // friend is captured per bind, so a recycled row gets a fresh listener pointing at its new
        // friend the next time it is bound.
        holder.itemView.setOnClickListener(v -> UrlJumper.jump(context, friend.getDirect(), false));
    }
}
