/*
 * A one-row module that draws a dating profile header inside a vlayout page. The entity is fixed
 * at construction, so new data needs a new adapter. bindData fills the row from the entity each
 * time the row is bound. HeaderHolder looks up its views once, when the row is created.
 */
package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import image.DisplayOptions;
import image.ImageLoader;

/** The header module of a dating home page: the photo, name, VIP and online marks, and "age · height · job · education". */
public class DatingHomeHeaderAdapter extends QfModuleAdapter<DatingHomeHeaderEntity, DatingHomeHeaderAdapter.HeaderHolder> {

    private final Context context;
    private final DatingHomeHeaderEntity entity;

    public DatingHomeHeaderAdapter(Context context, DatingHomeHeaderEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // The single row is laid out as in a plain vertical list.
        return new LinearLayoutHelper();
    }

    @Override
    public DatingHomeHeaderEntity getEntity() {
        return entity;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the entity holds.
        return 1;
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_dating_home_header, parent, false));
    }

    @Override
    public void bindData(HeaderHolder holder, int position, int globalPosition) {
        // The default avatar is shown both while the photo loads and when the load fails; the
        // photo is center-cropped into the view.
        ImageLoader.INSTANCE.loadImage(holder.avatar, entity.getAvatar(),
                DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).centerCrop().build());
        holder.name.setText(entity.getUsername());
        // These flags are integers: only 1 shows the mark, so 0 or any other value hides it.
        holder.vip.setVisibility(entity.is_vip() == 1 ? View.VISIBLE : View.GONE);
        holder.online.setVisibility(entity.is_online() == 1 ? View.VISIBLE : View.GONE);
        StringBuilder info = new StringBuilder();
        // Joins the non-empty parts with " · " and skips null or empty ones, so separators never
        // double up: age "28", an empty height, job "Designer" and education "Bachelor" give "28 ·
        // Designer · Bachelor"; if all four are empty, the line stays blank.
        for (String part : new String[]{entity.getAge(), entity.getHeight(), entity.getJob(), entity.getEducation()}) {
            if (!TextUtils.isEmpty(part)) {
                info.append(info.length() > 0 ? " · " : "").append(part);
            }
        }
        holder.info.setText(info);
    }

    /**
     * Holds the row's views, found by id once per inflated layout, so binding needs no lookups.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final ImageView vip;
        final TextView online;
        final TextView info;

        HeaderHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar_dating_home);
            name = view.findViewById(R.id.tv_name_dating_home);
            vip = view.findViewById(R.id.iv_vip_dating_home);
            online = view.findViewById(R.id.tv_online_dating_home);
            info = view.findViewById(R.id.tv_info_dating_home);
        }
    }
}
